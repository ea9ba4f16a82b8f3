// Stand-in for the AdMob SDK (not served): native ad loader; every load fails with a no-fill.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener,
) {
    fun loadAd(adRequest: AdRequest) {
        // onNativeAdLoaded is never called here, whereas the real loader passes each loaded ad to
        // it.
        LoadAdError.postNoFill { adListener.onAdFailedToLoad(it) }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener = AdListener()

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder {
            onNativeAdLoaded = listener
            return this
        }

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun build(): AdLoader = AdLoader(adUnitId, onNativeAdLoaded, adListener)
    }
}
