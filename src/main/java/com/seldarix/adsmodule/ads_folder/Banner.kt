/*
 * Loads an inline adaptive banner into a caller-supplied FrameLayout when Wi-Fi or cellular is
 * connected, and hides the frame otherwise. showAdaptiveAds sizes the banner with getBannerAdSize,
 * and the AdView is attached to the frame only after its load succeeds.
 */
package com.seldarix.adsmodule.ads_folder

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.seldarix.adsmodule.R

fun Context.showAdaptiveAds(mainFrame: FrameLayout) {
    if (isInternetConnected()) {

        mainFrame.show()
        // An existing child means a banner is already attached, so no new AdView is created or
        // requested.
        if (mainFrame.childCount <= 0) {
            val adRequest = AdRequest.Builder().build()
            val admobView = AdView(this)
            admobView.adUnitId = getString(R.string.homebannerAd)
            admobView.setAdSize(getBannerAdSize())
            admobView.loadAd(adRequest)
            admobView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // Clearing the frame before adding keeps at most one banner view inside it.
                    mainFrame.removeAllViews()
                    mainFrame.addView(admobView)
                }
            }
        }
    } else {
        mainFrame.gone()
    }
}

fun Context.getBannerAdSize(): AdSize {
    val display = resources.displayMetrics
    val adWidthPixels = display.widthPixels
    val density = display.density
    // Converts the screen width to dp, e.g. 1080 px at density 2.625 gives 411 dp after
    // truncation; the banner's height is capped at 60 dp.
    val adWidth = (adWidthPixels / density).toInt()
    return AdSize.getInlineAdaptiveBannerAdSize(adWidth, 60)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun Context.isInternetConnected(): Boolean {
    val cm: ConnectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Only Wi-Fi and cellular count here; with no active network or no capabilities the result is
    // false.
    val activeNetwork = cm.activeNetwork ?: return false
    val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
    return when {
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true

        else -> false
    }
}
