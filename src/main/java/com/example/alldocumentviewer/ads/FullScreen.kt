/*
 * Thin wrappers turn optional Kotlin lambdas into the AdsListener and AdMobAdListener callback
 * objects that FullScreenAds expects. loadFullScreenAds forwards to loadFullScreenAdHigh with an
 * anonymous AdsListener. Both show helpers forward to showAndLoad with an anonymous
 * AdMobAdListener plus the caller's own AdsListener. Each callback invokes its lambda only when
 * one was passed, so omitted callbacks do nothing.
 */
package com.example.alldocumentviewer.ads

import android.app.Activity
import android.util.Log
import com.example.alldocumentviewer.ads.interfaces.AdMobAdListener
import com.example.alldocumentviewer.ads.interfaces.AdsListener

/**
 * Every lambda defaults to null, so callers pass only the events they need; the activity,
 * remote-config flag and ad unit id reach FullScreenAds unchanged.
 */
fun loadFullScreenAds(activity: Activity, remoteConfig: Boolean, adUnitId: String, adAlreadyLoaded: (() -> Unit)? = null, adFailed: (() -> Unit)? = null,adLoaded: (() -> Unit)? = null) {
    FullScreenAds.loadFullScreenAdHigh(activity, remoteConfig,adUnitId, object : AdsListener {

        override fun adAlreadyLoaded() {
            adAlreadyLoaded?.invoke()
        }

        override fun adFailed() {
            adFailed?.invoke()
            // The failure is logged after the callback runs, whether or not adFailed was supplied.
            Log.e("fullscreen_ads", "OnFail()check")
        }

        override fun adLoaded() {
            adLoaded?.invoke()
        }
    })
}

fun showFullScreenAds(
    activity: Activity,
    remoteConfig: Boolean,
    adsListener: AdsListener,
    fullScreenAdShow: (() -> Unit)? = null,
    fullScreenAdDismissed: (() -> Unit)? = null,
    fullScreenAdFailedToShow: (() -> Unit)? = null,
    fullScreenAdNotAvailable: (() -> Unit)? = null
) {

    FullScreenAds.showAndLoad(
        activity,
        remoteConfig,
        object : AdMobAdListener{
            override fun fullScreenAdShow() {
                fullScreenAdShow?.invoke()
            }
            override fun fullScreenAdDismissed() {
                fullScreenAdDismissed?.invoke()
            }
            override fun fullScreenAdFailedToShow() {
                fullScreenAdFailedToShow?.invoke()
            }
            override fun fullScreenAdNotAvailable() {
                fullScreenAdNotAvailable?.invoke()
            }
        },
        "",
        adsListener
    )
}


/**
 * Same wiring as showFullScreenAds, but the receiver is used as the activity and the caller's
 * adUnitId is forwarded in place of a fixed argument.
 */
fun Activity.showAndLoadFullScreenAds(
    remoteConfig: Boolean,
    adUnitId: String,
    adsListener: AdsListener,
    fullScreenAdShow: (() -> Unit)? = null,
    fullScreenAdDismissed: (() -> Unit)? = null,
    fullScreenAdFailedToShow: (() -> Unit)? = null,
    fullScreenAdNotAvailable: (() -> Unit)? = null
) {

    FullScreenAds.showAndLoad(
        this,
        remoteConfig,
        object : AdMobAdListener{
            override fun fullScreenAdShow() {
                fullScreenAdShow?.invoke()
            }
            override fun fullScreenAdDismissed() {
                fullScreenAdDismissed?.invoke()
            }
            override fun fullScreenAdFailedToShow() {
                fullScreenAdFailedToShow?.invoke()
            }
            override fun fullScreenAdNotAvailable() {
                fullScreenAdNotAvailable?.invoke()
            }
        },
        adUnitId,
        adsListener
    )
}
