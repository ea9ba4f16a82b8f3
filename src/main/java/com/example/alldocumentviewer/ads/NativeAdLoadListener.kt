/*
 * Handles the load callbacks for the first native ad slot. Every outcome clears the shared
 * NativeAds.isNativeLoading flag, and load, failure and click each log an analytics event through
 * FullScreenAds. Only failures are passed on to the NativeListener.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.util.Log

import com.example.alldocumentviewer.ads.interfaces.NativeListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.snackbar.Snackbar

class NativeAdLoadListener(
  private val nativeListener: NativeListener,
  private val nativeAdId: String,
  private val activity: Activity
) :
  AdListener() {

  override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    nativeListener.nativeAdFailed(loadAdError)
    FullScreenAds.logEventForAds("native_ads", "failed", nativeAdId)
    // The error Snackbar appears only when NativeAds.isDebug is set. The loading flag is cleared
    // last, after the listener has been told of the failure.
    if (NativeAds.isDebug) {
      Snackbar.make(
        activity.window.decorView.rootView,
        "AD Error Native: ${loadAdError.message}", Snackbar.LENGTH_LONG
      ).show()
    }
    Log.d("native_ads", "failed native Ad  ${loadAdError.message}")
    NativeAds.isNativeLoading = false
  }

  override fun onAdImpression() {
    // Clearing the stored ad after its impression marks it as used up.
    NativeAds.currentNativeAd = null
    NativeAds.isNativeLoading = false
    Log.d("native_ads", "onAdImpression native Ad")
    super.onAdImpression()
  }


  override fun onAdClicked() {
    Log.d("native_ads", "onAdClicked native Ad")
    FullScreenAds.logEventForAds("native_ads", "clicked", nativeAdId)
    NativeAds.isNativeLoading = false
    super.onAdClicked()
  }

  override fun onAdLoaded() {
    NativeAds.isNativeLoading = false
    FullScreenAds.logEventForAds("native_ads", "loaded", nativeAdId)
    Log.d("native_ads", "onAdLoaded native Ad")
    super.onAdLoaded()
  }
}
