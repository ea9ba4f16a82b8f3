/*
 * Loads and shows two full-screen interstitial ads, a main one and a splash one, through one
 * process-wide InterstitialHandler from getInstance. Load callbacks store the ad and attach
 * content callbacks that clear it, run the shared onAdClosed action, reset the companion flags
 * isInterstitialShowing and isLoaded, and dismiss the AppOpenLoading dialog held in
 * appOpenLoading. The main ad reloads itself after it closes, while the splash ad is loaded once
 * per loadSplashInterstitialAd call. An ad must be loaded before a show call can display it;
 * otherwise the show methods run their action at once.
 */
package com.seldarix.adsmodule.ads_folder

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.seldarix.adsmodule.AppOpenLoading
import com.seldarix.adsmodule.R
import com.seldarix.adsmodule.isAlreadyPurchased
import com.seldarix.adsmodule.isNetworkAvailable
import com.seldarix.adsmodule.showLog

class InterstitialHandler {
    var mInterstitialAd: InterstitialAd? = null
        private set
    private var splashInterstitialAd: InterstitialAd? = null
    /**
     * Counts consecutive main-ad load failures; reset to 0 on success.
     */
    private var adCounterFailed = 0
    var appOpenLoading: AppOpenLoading? = null
    /**
     * Shared by the main and splash ads: whichever ad is dismissed or fails to show invokes the
     * action stored here last.
     */
    var onAdClosed: (() -> Unit)? = null

    fun loadInterstitialAd(c: Context) {
        InterstitialAd.load(
            c,
            c.getString(R.string.MainInterstitial),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Retries while fewer than three failures were counted: failures at counts 0,
                    // 1 and 2 each trigger a reload, the failure at count 3 does not, giving four
                    // load attempts in all.
                    if (adCounterFailed < 3) {
                        loadInterstitialAd(c)
                    }
                    adCounterFailed++
                    dismissLoading()
                    isLoaded = false
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    mInterstitialAd = ad
                    adCounterFailed = 0
                    "Ad loaded".showLog()
                    isLoaded = true
                    mInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                mInterstitialAd = null
                                isLoaded = false
                                onAdClosed?.invoke()
                                // The close action runs while isInterstitialShowing is still true;
                                // the flag is cleared afterwards and a fresh ad is requested for
                                // the next show.
                                isInterstitialShowing = false
                                loadInterstitialAd(c)
                                dismissLoading()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                mInterstitialAd = null
                                onAdClosed?.invoke()
                                isInterstitialShowing = false
                                // Unlike a normal dismissal, a failed show requests a replacement
                                // only when a network is available.
                                if (c.isNetworkAvailable()) {
                                    loadInterstitialAd(c)
                                }
                                dismissLoading()
                                isLoaded = false
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                isInterstitialShowing = true
                            }
                        }
                }
            }
        )
    }

    fun showInterstitialAd(activity: Activity, onClosed: (() -> Unit)? = null) {
        val c = activity
        if (c.isAlreadyPurchased()) {
            onClosed?.invoke()
            return
        }
        onAdClosed = onClosed
        // Set before showing so the flag already reads true while the ad is being presented; reset
        // below when no ad is ready.
        isInterstitialShowing = true
        // The loading dialog appears only when a network is available and the companion isLoaded
        // flag says an ad is ready; otherwise any open dialog is closed.
        if (c.isNetworkAvailable() && isLoaded) {
            showLoading(activity)
        } else {
            dismissLoading()
        }
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(activity)
        } else {
            isInterstitialShowing = false
            onAdClosed?.invoke()
        }
    }

    fun loadSplashInterstitialAd(c: Context) {
        InterstitialAd.load(
            c,
            c.getString(R.string.SplashInterstitial),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                // Splash load failures are not retried; only the loading dialog is closed.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    dismissLoading()
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    splashInterstitialAd = ad
                    splashInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                splashInterstitialAd = null
                                onAdClosed?.invoke()
                                isInterstitialShowing = false
                                dismissLoading()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                splashInterstitialAd = null
                                onAdClosed?.invoke()
                                isInterstitialShowing = false
                                dismissLoading()
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                isInterstitialShowing = true
                            }
                        }
                }
            })
    }

    fun showLoading(activity: Activity) {
        // A finishing activity cannot host the dialog, so nothing is shown then; any earlier
        // dialog is dismissed first so at most one is open.
        if (!activity.isFinishing) {
            appOpenLoading?.dismiss()
            appOpenLoading = AppOpenLoading(activity)
            appOpenLoading?.show()
        }
    }

    fun dismissLoading() {
        appOpenLoading?.dismiss()
        appOpenLoading = null
    }

    fun getSplashInterstitialAd(): InterstitialAd? {
        return splashInterstitialAd
    }

    fun showInterstitialSplash(activity: Activity, onAction: (() -> Unit)? = null) {
        if (splashInterstitialAd != null) {
            // When an interstitial is already on screen the splash ad is not shown again, but the
            // action below still replaces onAdClosed.
            if (!isInterstitialShowing) {
                showLoading(activity)
                splashInterstitialAd?.show(activity)
            }
            // The wrapper clears onAdClosed after running, so onAction fires once on the splash
            // ad's dismissal or show failure and not again on a later close.
            onAdClosed = {
                onAction?.invoke()
                onAdClosed = null
            }
        } else {
            // Without a loaded splash ad the action runs straight away.
            onAction?.invoke()
            Log.d("**TAG", "loadInterstitialAd: calling ")
        }
    }

    companion object {
        @Volatile
        private var instance: InterstitialHandler? = null
        /**
         * Process-wide flags shared by both ads and read by showInterstitialAd and
         * showInterstitialSplash.
         */
        var isInterstitialShowing = false
        var isLoaded = false

        /**
         * Double-checked locking on the volatile instance field creates at most one handler even
         * when called from several threads.
         */
        fun getInstance(): InterstitialHandler {
            return instance ?: synchronized(this) {
                instance ?: InterstitialHandler().also { instance = it }
            }
        }
    }
}
