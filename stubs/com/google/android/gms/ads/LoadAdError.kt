// Stand-in for the AdMob SDK (not served): the error of a failed load. Every load of this stand-in
// fails with a no-fill, delivered on the main looper as the SDK delivers its load results.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError(code: Int, message: String) : AdError(code, message) {

    internal companion object {
        fun postNoFill(deliver: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post {
                deliver(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."))
            }
        }
    }
}
