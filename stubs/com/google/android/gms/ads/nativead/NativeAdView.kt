// Stand-in for the AdMob SDK (not served): the native ad container, a plain FrameLayout that keeps
// the asset views and the ad registered with it.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var starRatingView: View? = null
    var advertiserView: View? = null
    var mediaView: MediaView? = null
    private var nativeAd: NativeAd? = null

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
