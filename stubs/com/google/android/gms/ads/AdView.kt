// Stand-in for the AdMob SDK (not served): a banner view (a plain FrameLayout) whose loads fail with a no-fill.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var destroyed = false

    // No ad is shown, so the size is not kept.
    fun setAdSize(adSize: AdSize) {}

    fun loadAd(adRequest: AdRequest) {
        LoadAdError.postNoFill { error -> if (!destroyed) adListener?.onAdFailedToLoad(error) }
    }

    fun destroy() {
        destroyed = true
        adListener = null
        removeAllViews()
    }
}
