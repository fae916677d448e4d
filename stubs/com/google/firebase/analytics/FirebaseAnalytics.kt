// Stand-in for Firebase Analytics, which no registry here serves: each event goes to the Android
// log under the tag "FirebaseAnalytics", with its parameters.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.sorted()?.joinToString(", ") { "$it=${params.get(it)}" }
        Log.i("FirebaseAnalytics", "$name {$values}")
    }
}
