/*
 * Formats epoch millis as day/month/year, reports whether a Wi-Fi, cellular or Ethernet network is
 * active, reads the app-open ad flag, and manages one shared loading dialog. Showing the dialog
 * replaces any earlier one. Dismissing it always clears the shared reference.
 */
package com.zalratec.office.mychanges.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Window
import com.zalratec.office.R
import com.example.alldocumentviewer.ads.AdOpenApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.millisToDate(): Date = Date(this)

/**
 * Builds a new formatter on each call, using the device's default locale and time zone.
 */
fun Date.formatToDMY(): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(this)

fun isInternetConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // A missing service, active network or capabilities object each gives false.
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

// true while the app open ad is on screen
fun isShowingAd(): Boolean = AdOpenApp.isShowingAd

/**
 * At most one loading dialog is held app-wide.
 */
private var adLoadingDialog: Dialog? = null

// covers the activity while the app open ad is shown over it
fun showAdLoadingDialog(context: Context, activity: Activity) {
    if (activity.isFinishing || activity.isDestroyed) return
    // If the dialog is already up for this activity, nothing is done; one belonging to another
    // activity is dismissed and replaced.
    if (adLoadingDialog?.isShowing == true && adLoadingDialog?.ownerActivity == activity) return
    dismissAdLoadingDialog()
    adLoadingDialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_resume_loading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setOwnerActivity(activity)
        show()
    }
}

fun dismissAdLoadingDialog() {
    try {
        adLoadingDialog?.let { if (it.isShowing) it.dismiss() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Cleared even when dismiss throws, so the next show starts fresh.
    adLoadingDialog = null
}
