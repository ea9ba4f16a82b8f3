// Stand-in for the AdMob SDK (not served): callbacks of a shown full-screen ad.
package com.google.android.gms.ads

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}
