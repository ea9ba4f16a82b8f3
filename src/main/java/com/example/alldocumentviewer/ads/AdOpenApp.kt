/*
 * Loads an app open ad and tries to show it each time the process comes to the foreground. The
 * constructor registers for every activity's lifecycle callbacks, which track the current
 * activity, and for process lifecycle events, whose ON_START runs showAdIfAvailable. A loaded ad
 * counts as usable for four hours. It is shown only when no ad is already showing, the current
 * activity is not StartActivity, and both FullScreenAds.IS_SHOW_OPEN_AD and showAppOpenAd are
 * true. When the ad is dismissed or fails to show, the reference is cleared and fetchAd loads the
 * next one, while an OpenAppAdsBgDialog is shown behind the ad as long as it is on screen.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.alldocumentviewer.MyApplication
import com.example.alldocumentviewer.other.showAppOpenAd
import com.example.alldocumentviewer.ui.activity.StartActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AdOpenApp(
    private val myApplication: MyApplication,
    private var openAppAdId: String,
) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    /**
     * Set only in onAdLoaded and cleared after the ad is dismissed or fails to show; together with
     * loadTime it decides isAdAvailable.
     */
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Set when any activity starts or resumes and cleared when any activity is destroyed, so
     * destroying a background activity also clears it.
     */
    private var currentActivity: Activity? = null
    private var splashActivity: StartActivity? = null
    private var loadTime: Long = 0
    var openAppAdsDialog: OpenAppAdsBgDialog? = null

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            Log.e(LOG_TAG, "fetchAd: some values are false.")
            return
        }
        // A failed load leaves appOpenAd null, so the next foreground start falls into the fetch
        // branch and tries to load again.
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {

                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad the loaded app open ad.
                 */
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = Date().time
                    super.onAdLoaded(ad)
                }

                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError the error.
                 */
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }

            }
        val request = getAdRequest()
        // An empty id, or NativeAds.isDebug being true, switches to the file-level AD_UNIT_ID. The
        // replacement is stored in the field, so later fetches keep using it.
        if(openAppAdId == "" || NativeAds.isDebug) openAppAdId = AD_UNIT_ID
        loadCallback?.let {
            AppOpenAd.load(
                myApplication, openAppAdId, request,
                it
            )
        }
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // With numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms. An ad loaded 3 hours ago
        // (10,800,000 ms) passes and one loaded 5 hours ago fails. While loadTime is still 0, the
        // difference is the full epoch time, so the result is false.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity=null
    }

    private fun showAdIfAvailable() {

        // While the companion flag qr is true, nothing is shown or fetched.
        if (qr) {
            Log.d("qqr", "qt:" + qr)
        } else {
            // A new background dialog is built on every foreground event, on the current activity
            // when there is one and otherwise on the application context.
            openAppAdsDialog = if (currentActivity != null) OpenAppAdsBgDialog(currentActivity!!)
            else OpenAppAdsBgDialog(myApplication)


            // When an ad is already showing or no fresh ad is held, the else branch requests a
            // load instead. That load returns at once if a fresh ad is still held.
            if (!isShowingAd && isAdAvailable()) {
                val fullScreenContentCallback: FullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        // Clears the ad and the showing flag so that a later foreground start can
                        // show again, then starts loading a replacement.
                        override fun onAdDismissedFullScreenContent() {
                            if (openAppAdsDialog != null) {
                                if (openAppAdsDialog!!.isShowing) {
                                    openAppAdsDialog!!.dismiss()
                                }
                            }

                            appOpenAd = null
                            isShowingAd = false

                            fetchAd()
                        }

                        // Closes the dialog, drops the ad that could not be shown and requests a
                        // new one.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            if (openAppAdsDialog != null) {
                                if (openAppAdsDialog!!.isShowing) {
                                    openAppAdsDialog!!.dismiss()
                                }
                            }

                            appOpenAd = null
                            fetchAd()
                        }

                        override fun onAdShowedFullScreenContent() {
                            openAppAdsDialog?.show()
                            isShowingAd = true
                        }
                    }
                val activityName = currentActivity?.javaClass.toString()
                val splashScreen = currentActivity?.javaClass?.simpleName
                Log.d(LOG_TAG, "current is splash " + splashScreen)
                Log.d(LOG_TAG, "current is splash " + activityName)
                // Opening the app through StartActivity never shows the ad here, and either global
                // flag being false also suppresses it while keeping the loaded ad.
                if (splashScreen != StartActivity::class.java.simpleName && FullScreenAds.IS_SHOW_OPEN_AD && showAppOpenAd) {
                    Log.d(LOG_TAG, "Will show ad.")
                    if (appOpenAd != null) {
                        // Without a current activity, the method returns before the content
                        // callback is attached.
                        val activity = currentActivity ?: return
                        appOpenAd?.show(activity)
                    }

                    appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
                    Log.d("NoOpenAd", " cr   " + activityName)
                } else {
                    Log.d("NoOpenAd", "    N/A" )
                }

            } else {
                fetchAd()
            }
        }

    }

    /**
     * The process lifecycle sends ON_START when the first activity becomes visible, both at launch
     * and on return from the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

        showAdIfAvailable()
    }

    companion object {
        /**
         * Shared by all instances through the companion object and changed only by the full-screen
         * content callbacks.
         */
        var isShowingAd = false
        var qr = false
        private const val LOG_TAG = "openApp_ads_main"
    }
}

// Constants used in the OpenApp App ads
private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"
