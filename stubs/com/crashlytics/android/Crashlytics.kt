// Stand-in for the Crashlytics crash-report service, which is not served here: it only logs what
// it is given.
package com.crashlytics.android

import android.util.Log

object Crashlytics {

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e("Crashlytics", "logged exception", throwable)
    }
}
