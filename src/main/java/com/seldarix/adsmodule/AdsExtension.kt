/*
 * Context and View helpers for the ads module: dp-to-pixel conversion, visibility toggles,
 * one-toast-at-a-time display and a connectivity check. displayToast and clearToast share the
 * top-level toastObj, so both act on the most recently shown toast.
 */
package com.seldarix.adsmodule

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.Toast
import kotlin.math.roundToInt

/**
 * Scales by screen density and rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5,
 * rounded to 28.
 */
fun Context.dpToPixels(dp: Int): Int {
    return (dp * resources.displayMetrics.density).roundToInt()
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

var toastObj: Toast? = null
fun Context.displayToast(msg: String) {
    // Cancelling the previous toast first keeps rapid calls from queuing toasts one after another.
    toastObj?.cancel()
    toastObj = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
    toastObj?.show()
}

// Logging is disabled.
fun String.showLog() {
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Above API 29 the active network's capabilities are checked for Wi-Fi, cellular or Ethernet
    // transport; API 29 and below use the older activeNetworkInfo connection flag.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        return connectivityManager.activeNetworkInfo?.isConnected ?: false
    }
}

fun Context.isAlreadyPurchased(): Boolean {
    return false
}

fun clearToast() {
    toastObj?.cancel()
}
