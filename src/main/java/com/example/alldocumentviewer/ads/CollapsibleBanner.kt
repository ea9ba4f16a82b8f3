/*
 * Keeps at most one adaptive banner ad, anchored at the bottom and asked for as collapsible.
 * loadCollapsible first releases any earlier banner, then sizes the new one to the container. The
 * banner joins the container only once it loads, and the container is hidden if loading fails.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object CollapsibleBanner {
    /**
     * Holds the banner from the latest load, so destroy can release it before the next one.
     */
    private var adView: AdView? = null

    fun loadCollapsible(adUnitId: String, container: FrameLayout, activity: Activity) {
        destroy()
        val banner = AdView(activity)
        banner.adUnitId = adUnitId
        banner.setAdSize(adSize(container, activity))
        banner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Clearing first leaves the new banner as the container's only child.
                container.removeAllViews()
                container.addView(banner)
                container.visibility = View.VISIBLE
                FullScreenAds.logEventForAds("collapsible_banner", "loaded", adUnitId)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                container.removeAllViews()
                container.visibility = View.GONE
                FullScreenAds.logEventForAds("collapsible_banner", "failed", adUnitId)
                Log.d("collapsible_banner", "failed banner: ${loadAdError.message}")
            }
        }
        adView = banner
        // This AdMob network extra asks for a collapsible banner that collapses toward the bottom.
        val extras = Bundle().apply { putString("collapsible", "bottom") }
        banner.loadAd(AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build())
    }

    /**
     * Does nothing beyond clearing when no banner is held.
     */
    fun destroy() {
        adView?.destroy()
        adView = null
    }

    private fun adSize(container: FrameLayout, activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        // Before layout the container width is 0, so the screen width is used instead. For
        // example, 1080 px at density 2.625 gives 411 dp.
        val widthPixels = if (container.width > 0) container.width else metrics.widthPixels
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (widthPixels / metrics.density).toInt())
    }
}
