/*
 * Handles the callbacks for the third native ad slot in the same way as the second-slot listener,
 * but through NativeAds.isNativeLoading3rd, currentNative3rdAd and the 3rd-suffixed NativeListener
 * methods. A successful load passes on the ad already stored in currentNative3rdAd, while an
 * impression clears that stored ad.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.util.Log

import com.example.alldocumentviewer.ads.interfaces.NativeListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.snackbar.Snackbar

class ThirdNativeAdLoadListener(
  private val nativeListener: NativeListener,
  private val nativeAdId: String,
  private val activity: Activity
) :
  AdListener() {

  override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    // The listener is told of the failure before the loading flag is cleared at the end.
    nativeListener.nativeAdFailed3rd(loadAdError)
    FullScreenAds.logEventForAds("native_ads", "failed 3rd", nativeAdId)
    if (NativeAds.isDebug) {
      Snackbar.make(
        activity.window.decorView.rootView,
        "AD Error Native 3rd: ${loadAdError.message}", Snackbar.LENGTH_LONG
      ).show()
    }
    Log.d("native_ads", "failed native Ad 3rd  ${loadAdError.message}")
    NativeAds.isNativeLoading3rd = false
  }

  override fun onAdImpression() {
    NativeAds.currentNative3rdAd = null
    NativeAds.isNativeLoading3rd = false
    Log.d("native_ads", "onAdImpression native Ad 3rd")
    super.onAdImpression()
  }

  override fun onAdClicked() {
    Log.d("native_ads", "onAdClicked native Ad 3rd")
    FullScreenAds.logEventForAds("native_ads", "clicked 3rd", nativeAdId)
    NativeAds.isNativeLoading3rd = false
    super.onAdClicked()
  }

  override fun onAdLoaded() {
    NativeAds.isNativeLoading3rd = false
    FullScreenAds.logEventForAds("native_ads", "loaded 3rd", nativeAdId)
    // A null currentNative3rdAd ends the method here. The listener gets nothing, and the log line
    // and super.onAdLoaded() are skipped. The flag reset and event above still take effect.
    nativeListener.nativeAdLoaded3rd(NativeAds.currentNative3rdAd ?: return)
    Log.d("native_ads", "onAdLoaded native Ad 3rd")
    super.onAdLoaded()
  }
}
