/*
 * Loads a native ad into a placeholder slot and swaps the placeholder for the rendered ad once it
 * arrives. Each function asks the Ads instance's native loader for one of three slots (first,
 * second, third) and passes an anonymous NativeListener that overrides only that slot's callbacks.
 * On success the listener inflates the given layout, binds the ad into it and puts it in the
 * frame. On failure or validation rejection it hides both the frame and the placeholder. The Video
 * variants hide a shimmer placeholder, and the Simple variants hide a TextView.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.example.alldocumentviewer.ads.interfaces.NativeListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * If ads or its nativeAds() is null, the safe-call chain skips loading entirely, and the frame and
 * shimmer keep whatever visibility they already had.
 */
fun showNativeAdsOneVideo(
    activity: Activity, ads: Ads?, frameLayout: FrameLayout?, shimmerLayout: LinearLayoutCompat?,
    remoteConfig: Boolean, adsId: String, layout: Int
) {
    ads?.nativeAds()?.loadNativeAd(activity, remoteConfig, adsId, object : NativeListener {
        // The other NativeListener callbacks must have default bodies in the interface for this
        // object to compile, so only the unsuffixed ones react here.
        override fun nativeAdLoaded(ad: NativeAd?) {
            frameLayout?.visibility = VISIBLE
            shimmerLayout?.visibility = GONE
            // Inflating with a null parent leaves the view unattached until addView, and the cast
            // throws ClassCastException if the layout's root is not a NativeAdView.
            val adView = activity.layoutInflater.inflate(layout, null) as NativeAdView
            // The star-and-media binder fills this adView from the loaded ad before the view joins
            // the hierarchy.
            NativeAds.nativeViewWitStarAndMedia(ad!!, adView)
            // Clearing first means a second load into the same frame replaces the earlier ad
            // instead of stacking a second view beside it.
            frameLayout?.removeAllViews()
            frameLayout?.addView(adView)
        }

        // Both views are hidden, so a failed load collapses the slot rather than leaving a
        // placeholder on screen.
        override fun nativeAdFailed(error: LoadAdError) {
            shimmerLayout?.visibility = GONE
            frameLayout?.visibility = GONE
        }

        // The validate callback gets the same handling as a failed load and ignores its message
        // string.
        override fun nativeAdValidate(s: String) {
            shimmerLayout?.visibility = GONE
            frameLayout?.visibility = GONE
        }

    })
}

/**
 * Same flow as showNativeAdsOneVideo, but through the second-slot loader and its 2nd-suffixed
 * callbacks.
 */
fun showNativeAdsTwoVideo(
    activity: Activity, ads: Ads?, frameLayout: FrameLayout?, shimmerLayout: LinearLayoutCompat?,
    remoteConfig: Boolean, adsId: String, layout: Int
) {
    ads?.nativeAds()?.loadNativeAdSecond(activity, remoteConfig, adsId, object : NativeListener {
        override fun nativeAdLoaded2nd(ad: NativeAd?) {

            frameLayout?.visibility = VISIBLE
            shimmerLayout?.visibility = GONE
            val adView = activity.layoutInflater.inflate(layout, null) as NativeAdView
            NativeAds.nativeViewWitStarAndMedia(ad!!, adView)
            frameLayout?.removeAllViews()
            frameLayout?.addView(adView)
        }

        override fun nativeAdFailed2nd(error: LoadAdError) {
            shimmerLayout?.visibility = GONE
            frameLayout?.visibility = GONE
        }

        override fun nativeAdValidate2nd(s: String) {
            shimmerLayout?.visibility = GONE
            frameLayout?.visibility = GONE
        }

    })
}

/**
 * Same flow again for the third slot, using loadNativeAdThird and the 3rd-suffixed callbacks.
 */
fun showNativeAdsThirdVideo(
    activity: Activity, ads: Ads?, frameLayout: FrameLayout?, shimmerLayout: LinearLayoutCompat?,
    remoteConfig: Boolean, adsId: String, layout: Int
) {
    ads?.nativeAds()?.loadNativeAdThird(activity, remoteConfig, adsId, object : NativeListener {
        override fun nativeAdLoaded3rd(ad: NativeAd?) {
            frameLayout?.visibility = VISIBLE
            shimmerLayout?.visibility = GONE
            val adView = activity.layoutInflater.inflate(layout, null) as NativeAdView
            NativeAds.nativeViewWitStarAndMedia(ad!!, adView)
            frameLayout?.removeAllViews()
            frameLayout?.addView(adView)
        }

        override fun nativeAdFailed3rd(error: LoadAdError) {
            shimmerLayout?.visibility = GONE
            frameLayout?.visibility = GONE
        }

        override fun nativeAdValidate3rd(s: String) {
            shimmerLayout?.visibility = GONE
            frameLayout?.visibility = GONE
        }
    })
}


/**
 * Text-placeholder counterpart of showNativeAdsOneVideo: the TextView is hidden instead of a
 * shimmer layout.
 */
fun showNativeAdsOneSimple(
    activity: Activity, ads: Ads?, frameLayout: FrameLayout?, textView: TextView?,
    remoteConfig: Boolean, adsId: String, layout: Int
) {
    ads?.nativeAds()?.loadNativeAd(activity, remoteConfig, adsId, object : NativeListener {
        override fun nativeAdLoaded(ad: NativeAd?) {
            frameLayout?.visibility = VISIBLE
            textView?.visibility = GONE
            val adView = activity.layoutInflater.inflate(layout, null) as NativeAdView
            // The simple binder is used here, while the Video variants use
            // nativeViewWitStarAndMedia.
            NativeAds.nativeViewSimple(ad!!, adView)
            frameLayout?.removeAllViews()
            frameLayout?.addView(adView)
        }

        override fun nativeAdFailed(error: LoadAdError) {
            textView?.visibility = GONE
            frameLayout?.visibility = GONE
        }

        override fun nativeAdValidate(s: String) {
            textView?.visibility = GONE
            frameLayout?.visibility = GONE
        }
    })
}

/**
 * Second-slot text-placeholder variant, wired to loadNativeAdSecond's 2nd-suffixed callbacks.
 */
fun showNativeAdsTwoSimple(
    activity: Activity,
    ads: Ads?,
    frameLayout: FrameLayout?,
    textView: TextView?,
    remoteConfig: Boolean,
    adsId: String,
    layout: Int
) {
    ads?.nativeAds()?.loadNativeAdSecond(activity, remoteConfig, adsId, object : NativeListener {
        override fun nativeAdLoaded2nd(ad: NativeAd?) {
            frameLayout?.visibility = VISIBLE
            textView?.visibility = GONE
            val adView = activity.layoutInflater.inflate(layout, null) as NativeAdView
            // Unlike the first and third Simple variants, this one binds with
            // nativeViewWitStarAndMedia, so the chosen layout must suit that binder.
            NativeAds.nativeViewWitStarAndMedia(ad!!, adView)
            frameLayout?.removeAllViews()
            frameLayout?.addView(adView)
        }

        override fun nativeAdFailed2nd(error: LoadAdError) {
            textView?.visibility = GONE
            frameLayout?.visibility = GONE
        }

        override fun nativeAdValidate2nd(s: String) {
            textView?.visibility = GONE
            frameLayout?.visibility = GONE
        }

    })
}

/**
 * Third-slot text-placeholder variant, wired to loadNativeAdThird's 3rd-suffixed callbacks.
 */
fun showNativeAdsThirdSimple(
    activity: Activity,
    ads: Ads?,
    frameLayout: FrameLayout?,
    textView: TextView?,
    remoteConfig: Boolean,
    adsId: String,
    layout: Int
) {
    ads?.nativeAds()?.loadNativeAdThird(activity, remoteConfig, adsId, object : NativeListener {
        override fun nativeAdLoaded3rd(ad: NativeAd?) {
            frameLayout?.visibility = VISIBLE
            textView?.visibility = GONE
            val adView = activity.layoutInflater.inflate(layout, null) as NativeAdView
            NativeAds.nativeViewSimple(ad!!, adView)
            frameLayout?.removeAllViews()
            frameLayout?.addView(adView)
        }

        override fun nativeAdFailed3rd(error: LoadAdError) {
            textView?.visibility = GONE
            frameLayout?.visibility = GONE
        }

        // The third slot's validate callback hides both views, the same as its failure callback.
        override fun nativeAdValidate3rd(s: String) {
            textView?.visibility = GONE
            frameLayout?.visibility = GONE
        }
    })
}
