/*
 * Requests native ads from the Google Mobile Ads SDK for three independent slots, caches each
 * loaded ad, and binds an ad into a NativeAdView. Each load method first hands back its slot's
 * cached ad. Failing that, it reports the reason from notLoadable. Otherwise it marks the slot as
 * loading and builds an AdLoader whose success callback stores the ad. The cached ads and loading
 * flags are companion fields, so every instance and caller in the process shares them. The two
 * companion binders look up the asset views by fixed ids and finish by registering the ad with the
 * view.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.example.alldocumentviewer.BuildConfig
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.ads.interfaces.NativeListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAds {

    fun loadNativeAd(activity: Activity, remoteConfig: Boolean, nativeAdId: String, listener: NativeListener) {
        // The reason uses this slot's own loading flag, so the three slots never block one
        // another.
        val reason = notLoadable(activity, remoteConfig, isNativeLoading)
        when {
            // A cached ad is checked before any reason, so it is delivered even when remote config
            // is off or the device is offline.
            currentNativeAd != null -> listener.nativeAdLoaded(currentNativeAd)
            reason != null -> listener.nativeAdValidate(reason)
            else -> {
                // Set before the request, so a repeated call for this slot gets "native ad already
                // loading" until the flag is cleared.
                isNativeLoading = true
                load(activity, nativeAdId, NativeAdLoadListener(listener, nativeAdId, activity)) {
                    currentNativeAd = it
                    listener.nativeAdLoaded(it)
                }
            }
        }
    }

    fun loadNativeAdSecond(activity: Activity, remoteConfig: Boolean, nativeAdId: String, listener: NativeListener) {
        val reason = notLoadable(activity, remoteConfig, isNativeLoading2nd)
        when {
            currentNative2ndAd != null -> listener.nativeAdLoaded2nd(currentNative2ndAd)
            reason != null -> listener.nativeAdValidate2nd(reason)
            else -> {
                isNativeLoading2nd = true
                // This callback stores the ad without calling the listener; the listener gets it
                // on a later call, through the cached branch.
                load(activity, nativeAdId, SecondNativeAdLoadListener(listener, nativeAdId, activity)) {
                    currentNative2ndAd = it
                }
            }
        }
    }

    fun loadNativeAdThird(activity: Activity, remoteConfig: Boolean, nativeAdId: String, listener: NativeListener) {
        val reason = notLoadable(activity, remoteConfig, isNativeLoading3rd)
        when {
            currentNative3rdAd != null -> listener.nativeAdLoaded3rd(currentNative3rdAd)
            reason != null -> listener.nativeAdValidate3rd(reason)
            else -> {
                isNativeLoading3rd = true
                load(activity, nativeAdId, ThirdNativeAdLoadListener(listener, nativeAdId, activity)) {
                    currentNative3rdAd = it
                }
            }
        }
    }

    /**
     * The order of checks is fixed, so a disabled remote config is reported even while a load runs
     * or the network is down. Null means the ad may be requested.
     */
    private fun notLoadable(activity: Activity, remoteConfig: Boolean, loading: Boolean): String? = when {
        !remoteConfig -> "native ad disabled by remote config"
        loading -> "native ad already loading"
        !Ads.isNetworkAvailable(activity) -> "no internet connection"
        else -> null
    }

    /**
     * forNativeAd receives a successful ad, and every other load event goes to the slot-specific
     * adListener passed in by the caller.
     */
    private fun load(activity: Activity, nativeAdId: String, adListener: AdListener, onLoaded: (NativeAd) -> Unit) {
        AdLoader.Builder(activity, nativeAdId)
            .forNativeAd { onLoaded(it) }
            .withAdListener(adListener)
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        val isDebug = BuildConfig.DEBUG
        var isNativeLoading = false
        var isNativeLoading2nd = false
        var isNativeLoading3rd = false
        var currentNativeAd: NativeAd? = null
        var currentNative2ndAd: NativeAd? = null
        var currentNative3rdAd: NativeAd? = null
        private var nativeAds: NativeAds? = null

        /**
         * Created on the first call and reused afterwards; the ads themselves live in the
         * companion, not in this instance.
         */
        fun nativeAds(): NativeAds {
            return nativeAds ?: NativeAds().also { nativeAds = it }
        }

        /**
         * A null star rating sets the bar to 0 and hides it, while a rating of 4.5 shows 4.5
         * stars. The media view gets its content from the ad once it is registered in
         * nativeViewSimple.
         */
        fun nativeViewWitStarAndMedia(nativeAd: NativeAd, adView: NativeAdView) {
            adView.mediaView = adView.findViewById(R.id.ad_media)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            val rating = nativeAd.starRating
            (adView.starRatingView as? RatingBar)?.rating = rating?.toFloat() ?: 0f
            adView.starRatingView?.visibility = if (rating == null) View.GONE else View.VISIBLE
            nativeViewSimple(nativeAd, adView)
        }

        /**
         * The text assets go through showText, so a missing headline, body, button label or
         * advertiser hides its view rather than keeping old text. setNativeAd comes last, after
         * all asset views are assigned.
         */
        fun nativeViewSimple(nativeAd: NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.headlineView.showText(nativeAd.headline)
            adView.bodyView.showText(nativeAd.body)
            adView.callToActionView.showText(nativeAd.callToAction)
            adView.advertiserView.showText(nativeAd.advertiser)
            val icon = nativeAd.icon?.drawable
            (adView.iconView as? ImageView)?.setImageDrawable(icon)
            adView.iconView?.visibility = if (icon == null) View.GONE else View.VISIBLE
            adView.setNativeAd(nativeAd)
        }

        /**
         * Only null hides the view; an empty string keeps it visible. A view that is not a
         * TextView only has its visibility set.
         */
        private fun View?.showText(text: String?) {
            (this as? TextView)?.text = text
            this?.visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }
}
