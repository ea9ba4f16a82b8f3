// Stand-in for the AdMob SDK (not served): a native ad's assets. The stand-in never loads one.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val advertiser: String?
    abstract val starRating: Double?
    abstract val icon: Image?

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
