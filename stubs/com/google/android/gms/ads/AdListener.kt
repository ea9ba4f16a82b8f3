// Stand-in for the AdMob SDK (not served): callbacks of banner and native ad loads.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdClicked() {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    open fun onAdImpression() {}

    open fun onAdLoaded() {}
}
