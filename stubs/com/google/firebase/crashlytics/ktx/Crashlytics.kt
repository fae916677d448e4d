// Stand-in for Firebase Crashlytics, which no registry here serves: each exception and custom key
// goes to the Android log under the tag "FirebaseCrashlytics".
package com.google.firebase.crashlytics.ktx

import android.util.Log
import com.google.firebase.ktx.Firebase

class FirebaseCrashlytics internal constructor() {
    fun recordException(throwable: Throwable) {
        Log.e("FirebaseCrashlytics", "non-fatal exception", throwable)
    }

    fun setCustomKey(key: String, value: Boolean) {
        Log.i("FirebaseCrashlytics", "$key=$value")
    }
}

private val instance = FirebaseCrashlytics()

val Firebase.crashlytics: FirebaseCrashlytics
    get() = instance
