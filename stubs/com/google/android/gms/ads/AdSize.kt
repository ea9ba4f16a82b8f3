// Stand-in for the AdMob SDK (not served): banner sizes in dp, adaptive ones computed as the SDK documents them.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {

    companion object {
        // Inline adaptive: the given width, at most maxHeight tall.
        @JvmStatic
        fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int): AdSize = AdSize(width, maxHeight)

        // Anchored adaptive: 50..90 dp tall and no more than 15% of the screen height.
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val screenHeightDp = metrics.heightPixels / metrics.density
            return AdSize(width, (screenHeightDp * 0.15f).toInt().coerceIn(50, 90))
        }
    }
}
