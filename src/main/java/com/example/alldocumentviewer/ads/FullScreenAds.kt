/*
 * Keeps one interstitial ad in shared static state, along with a flag that marks a load in
 * progress. loadFullScreenAdHigh fills the cache, and showAndLoad takes the cached ad, clears the
 * cache and shows it. After the ad is dismissed or fails to show, showAndLoad starts the next
 * load. Listeners hear about load results through AdsListener and about showing through
 * AdMobAdListener.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.util.Log
import com.example.alldocumentviewer.ads.interfaces.AdMobAdListener
import com.example.alldocumentviewer.ads.interfaces.AdsListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class FullScreenAds {

    companion object {
        // False while an interstitial is on screen, so that the app open ad does not show over it.
        var IS_SHOW_OPEN_AD = true
        /**
         * Created on first call to fullScreenAds() and reused after that.
         */
        private var fullScreenAds: FullScreenAds? = null
        private var interstitialAd: InterstitialAd? = null
        /**
         * Stops a second request from starting while one is pending; it is reset in both load
         * callbacks.
         */
        private var isLoading = false

        fun fullScreenAds(): FullScreenAds {
            return fullScreenAds ?: FullScreenAds().also { fullScreenAds = it }
        }

        fun loadFullScreenAdHigh(activity: Activity, remoteConfig: Boolean, adUnitId: String, listener: AdsListener) {
            // The order of checks matters. A cached ad is reported first. A call made while a load
            // is pending returns without telling its listener anything. A disabled config, an
            // empty unit id or no network fails at once, with no request sent.
            when {
                interstitialAd != null -> listener.adAlreadyLoaded()
                isLoading -> return
                !remoteConfig || adUnitId.isEmpty() || !Ads.isNetworkAvailable(activity) -> listener.adFailed()
                else -> {
                    isLoading = true
                    InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            isLoading = false
                            interstitialAd = ad
                            logEventForAds("interstitial_ads", "loaded", adUnitId)
                            listener.adLoaded()
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            isLoading = false
                            interstitialAd = null
                            logEventForAds("interstitial_ads", "failed", adUnitId)
                            Log.d("fullscreen_ads", "failed interstitial: ${loadAdError.message}")
                            listener.adFailed()
                        }
                    })
                }
            }
        }

        fun showAndLoad(activity: Activity, remoteConfig: Boolean, adMobListener: AdMobAdListener, adUnitId: String, adsListener: AdsListener) {
            val ad = interstitialAd
            // With nothing cached, the caller is told at once and a load is started, so a later
            // call can show an ad.
            if (ad == null) {
                adMobListener.fullScreenAdNotAvailable()
                loadFullScreenAdHigh(activity, remoteConfig, adUnitId, adsListener)
                return
            }
            // Clearing the cache before show means a second call can never show the same ad twice.
            interstitialAd = null
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    IS_SHOW_OPEN_AD = false
                    logEventForAds("interstitial_ads", "shown", adUnitId)
                    adMobListener.fullScreenAdShow()
                }

                // Lets the app open ad show again, then preloads the next interstitial.
                override fun onAdDismissedFullScreenContent() {
                    IS_SHOW_OPEN_AD = true
                    adMobListener.fullScreenAdDismissed()
                    loadFullScreenAdHigh(activity, remoteConfig, adUnitId, adsListener)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    IS_SHOW_OPEN_AD = true
                    adMobListener.fullScreenAdFailedToShow()
                    loadFullScreenAdHigh(activity, remoteConfig, adUnitId, adsListener)
                }
            }
            ad.show(activity)
        }

        /**
         * Only writes to Logcat, for example "interstitial_ads: loaded (unitId)".
         */
        fun logEventForAds(type: String, event: String, adId: String) {
            Log.d("ads_event", "$type: $event ($adId)")
        }
    }
}
