/*
 * Three matching groups of native ad callbacks (loaded, failed, validate), told apart by suffix.
 * Each does nothing by default, so implementers override only the groups they use.
 */
package com.example.alldocumentviewer.ads.interfaces

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

interface NativeListener {
    fun nativeAdLoaded(ad: NativeAd?) {}
    fun nativeAdFailed(error: LoadAdError) {}
    fun nativeAdValidate(s: String) {}

    fun nativeAdLoaded2nd(ad: NativeAd?) {}
    fun nativeAdFailed2nd(error: LoadAdError) {}
    fun nativeAdValidate2nd(s: String) {}

    fun nativeAdLoaded3rd(ad: NativeAd?) {}
    fun nativeAdFailed3rd(error: LoadAdError) {}
    fun nativeAdValidate3rd(s: String) {}
}
