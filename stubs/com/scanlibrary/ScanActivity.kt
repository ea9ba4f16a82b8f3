// Stand-in for scanlibrary's ScanActivity filters (not served; the library does them in native OpenCV):
// black-and-white by Otsu threshold, "magic colour" as doubled contrast around mid-grey,
// and grayscale, done on the pixels in plain Kotlin. A null bitmap gives null.
package com.scanlibrary

import android.graphics.Bitmap
import android.graphics.Color

class ScanActivity {
    /**
     * These filters are static functions here; in scanlibrary, ScanActivity is an Activity and
     * these filters are native instance methods.
     */
    companion object {
        @JvmStatic
        fun getBWBitmap(bitmap: Bitmap?): Bitmap? {
            val source = bitmap ?: return null
            val histogram = IntArray(256)
            source.pixels().forEach { histogram[luminance(it)]++ }
            val threshold = otsuThreshold(histogram)
            return source.mapPixels { if (luminance(it) > threshold) Color.WHITE else Color.BLACK }
        }

        @JvmStatic
        fun getMagicColorBitmap(bitmap: Bitmap?): Bitmap? = bitmap?.mapPixels { pixel ->
            fun boost(channel: Int) = (2 * channel - 128).coerceIn(0, 255)
            Color.argb(Color.alpha(pixel), boost(Color.red(pixel)), boost(Color.green(pixel)), boost(Color.blue(pixel)))
        }

        @JvmStatic
        fun getGrayBitmap(bitmap: Bitmap?): Bitmap? = bitmap?.mapPixels { pixel ->
            val y = luminance(pixel)
            Color.argb(Color.alpha(pixel), y, y, y)
        }

        private fun luminance(pixel: Int): Int =
            (0.299f * Color.red(pixel) + 0.587f * Color.green(pixel) + 0.114f * Color.blue(pixel)).toInt().coerceIn(0, 255)

        // The level that best separates the histogram into two classes (maximal between-class variance).
        private fun otsuThreshold(histogram: IntArray): Int {
            val total = histogram.sum().toDouble()
            val sumAll = histogram.indices.sumOf { it.toDouble() * histogram[it] }
            var sumBelow = 0.0
            var countBelow = 0.0
            var best = 0.0
            var threshold = 127
            for (level in histogram.indices) {
                countBelow += histogram[level]
                if (countBelow == 0.0 || countBelow == total) continue
                sumBelow += level.toDouble() * histogram[level]
                val meanBelow = sumBelow / countBelow
                val meanAbove = (sumAll - sumBelow) / (total - countBelow)
                val variance = countBelow * (total - countBelow) * (meanBelow - meanAbove) * (meanBelow - meanAbove)
                if (variance > best) {
                    best = variance
                    threshold = level
                }
            }
            return threshold
        }

        private fun Bitmap.pixels(): IntArray =
            IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }

        private inline fun Bitmap.mapPixels(transform: (Int) -> Int): Bitmap {
            val pixels = pixels()
            for (i in pixels.indices) pixels[i] = transform(pixels[i])
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, width, 0, 0, width, height)
            }
        }
    }
}
