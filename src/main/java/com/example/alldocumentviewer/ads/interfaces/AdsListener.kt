/*
 * Interstitial load-result callbacks. The empty defaults let callers handle only some outcomes.
 */
package com.example.alldocumentviewer.ads.interfaces

interface AdsListener {
    fun adAlreadyLoaded() {}
    fun adFailed() {}
    fun adLoaded() {}
}
