// Stand-in for Firebase, which no registry here serves: the entry point that the analytics and
// crashlytics stand-ins hang off.
package com.google.firebase.ktx

object Firebase
