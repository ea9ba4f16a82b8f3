/*
 * Starts the Mobile Ads SDK once per process and hands out the banner, full-screen and native ad
 * helpers, along with a connectivity check. appAdsInit must run before the helpers request ads;
 * later calls return the same object without starting the SDK again.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import com.example.bluetooth.ads.AdsBanners
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object Ads {
    private var appAds: Ads? = null
    /**
     * The first call stores the object itself in appAds and starts the SDK, and every later call
     * finds appAds set and only returns it.
     */
    fun appAdsInit(activity: Activity): Ads {
        if (appAds == null) {
            appAds = this
            instance(activity)
            Log.d("adsInit", "   AdsClass")
        }
        return appAds!!

    }

    /**
     * Starts SDK initialisation with the application context and marks the listed device ids as
     * test devices for all requests. Any exception is printed and swallowed, so the app keeps
     * running without this configuration.
     */
    private fun instance(activity: Activity) {
        try {
            MobileAds.initialize(activity.applicationContext) { }
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("1FDAAB567BC7791D4BEF1D66CCF84D05","76F173060C64CE265134F984208E75C1","F8E875DECC860F0824E13975EA724FA5", "F8E875DECC860F0824E13975EA724FA5"))
                .build()
            MobileAds.setRequestConfiguration(configuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each accessor only delegates to the factory method of the matching helper class.
     */
    fun adsBanners(): AdsBanners {
        return AdsBanners.adsBanner()
    }

    fun fullScreenAds(): FullScreenAds {
        return FullScreenAds.fullScreenAds()
    }

    fun nativeAds(): NativeAds {
        return NativeAds.nativeAds()
    }



    /**
     * On API 29 and above, this returns true only when the active network has a cellular, Wi-Fi or
     * Ethernet transport, and any other transport falls through to false. Below API 29 it relies
     * on NetworkInfo.isConnected. A null context or no active network gives false.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        return true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        return true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        return true
                    }
                }
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }
}
