/*
 * Handles the callbacks for the second native ad slot in the same way as the first-slot listener,
 * but through the 2nd-suffixed flags, events and NativeListener methods. Unlike the first slot, a
 * successful load is passed to the listener. The ad it passes is the one already held in
 * NativeAds.currentNative2ndAd, so that field has to be filled before the SDK calls onAdLoaded.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.util.Log

import com.example.alldocumentviewer.ads.interfaces.NativeListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.snackbar.Snackbar

class SecondNativeAdLoadListener(
  private val nativeListener: NativeListener,
  private val nativeAdId: String,
  private val activity: Activity
) :
  AdListener() {

  override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    nativeListener.nativeAdFailed2nd(loadAdError)
    FullScreenAds.logEventForAds("native_ads", "failed 2nd", nativeAdId)
    if (NativeAds.isDebug) {
      Snackbar.make(
        activity.window.decorView.rootView,
        "AD Error Native 2nd: ${loadAdError.message}", Snackbar.LENGTH_LONG
      ).show()
    }
    Log.d("native_ads", "failed native Ad 2nd  ${loadAdError.message}")
    NativeAds.isNativeLoading2nd = false
  }

  override fun onAdImpression() {
    // The shown ad is dropped so it cannot be handed out again.
    NativeAds.currentNative2ndAd = null
    NativeAds.isNativeLoading2nd = false
    Log.d("native_ads", "onAdImpression native Ad 2nd")
    super.onAdImpression()
  }

  override fun onAdClicked() {
    Log.d("native_ads", "onAdClicked native Ad 2nd")
    FullScreenAds.logEventForAds("native_ads", "clicked 2nd", nativeAdId)
    NativeAds.isNativeLoading2nd = false
    super.onAdClicked()
  }

  override fun onAdLoaded() {
    NativeAds.isNativeLoading2nd = false
    FullScreenAds.logEventForAds("native_ads", "loaded 2nd", nativeAdId)
    // If NativeAds.currentNative2ndAd is null, the method returns here. The listener is then not
    // notified, and the log line and super.onAdLoaded() are skipped. The loading flag and
    // analytics event above have already run.
    nativeListener.nativeAdLoaded2nd(NativeAds.currentNative2ndAd ?: return)
    Log.d("native_ads", "onAdLoaded native Ad 2nd")
    super.onAdLoaded()
  }
}
