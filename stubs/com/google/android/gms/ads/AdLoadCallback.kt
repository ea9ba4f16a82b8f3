// Stand-in for the AdMob SDK (not served): base of the full-screen ad load callbacks.
package com.google.android.gms.ads

open class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
