/*
 * Interstitial show-time callbacks. Each default does nothing, so implementers override only what
 * they need.
 */
package com.example.alldocumentviewer.ads.interfaces

interface AdMobAdListener {
    fun fullScreenAdShow() {}
    fun fullScreenAdDismissed() {}
    fun fullScreenAdFailedToShow() {}
    fun fullScreenAdNotAvailable() {}
}
