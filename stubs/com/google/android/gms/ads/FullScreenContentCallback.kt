// Stand-in for the AdMob SDK (not served): callbacks of a shown full-screen ad.
package com.google.android.gms.ads

open class FullScreenContentCallback {
    open fun onAdClicked() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdImpression() {}

    open fun onAdShowedFullScreenContent() {}
}
