// Stand-in for the AdMob SDK (not served): initialization callback types.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}

class InitializationStatus internal constructor()
