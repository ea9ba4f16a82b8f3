/*
 * Builds a small preview of the current image through each colour filter, and applies a chosen
 * filter to a full image. processThumbs center-crops the source to a square thumbnail, draws it
 * through every ColorMatrix from filters(), and flags only the first, unfiltered entry as true.
 * processFilter looks up the same list by its localized name. processedThumbs is shared state that
 * each processThumbs call and clearThumbs empty.
 */
package com.example.alldocumentviewer.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.media.ThumbnailUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.ui.activity.EffectsActivity

// Thumbnails of the filter row of the effects screen: the current image seen through each filter
object ThumbnailManager {

    /**
     * Callers only ever get a copy of this list, so their changes never reach it.
     */
    private val processedThumbs: MutableList<FilterEffectModel> = ArrayList()

    fun clearThumbs() {
        processedThumbs.clear()
    }

    fun processThumbs(context: Context): MutableList<FilterEffectModel> {
        // coerceAtLeast(1) keeps a zero dimension away from Bitmap creation, which rejects zero
        // width or height.
        val size = context.resources.getDimensionPixelSize(R.dimen.thumbnail_size).coerceAtLeast(1)
        // Only an EffectsActivity supplies the real image; any other context falls back to the
        // gallery icon at size×size, or to an empty list if that drawable is missing.
        val source = (context as? EffectsActivity)?.getBitmap()
            ?: ContextCompat.getDrawable(context, R.drawable.ic_gallery)?.toBitmap(size, size)
            ?: return ArrayList()
        // Scales and crops from the middle, so a 1000×600 image keeps its centre square.
        val thumb = ThumbnailUtils.extractThumbnail(source, size, size)

        processedThumbs.clear()
        filters(context).forEachIndexed { index, (name, matrix) ->
            processedThumbs.add(FilterEffectModel(name, applyFilter(thumb, matrix), index == 0))
        }
        return ArrayList(processedThumbs)
    }

    // the filter of a thumbnail, applied to the whole image
    fun processFilter(context: Context, bitmap: Bitmap, filterName: String): Bitmap =
        applyFilter(bitmap, filters(context).first { it.first == filterName }.second)

    /**
     * postConcat applies its argument after the receiver, so "color" stretches contrast before
     * raising saturation, and the grey filters drop saturation before stretching contrast (1.8 or
     * 3).
     */
    private fun filters(context: Context): List<Pair<String, ColorMatrix>> = listOf(
        context.getString(R.string.original) to ColorMatrix(),
        context.getString(R.string.color) to contrast(1.3f).apply { postConcat(saturation(1.4f)) },
        context.getString(R.string.sharp_black) to saturation(0f).apply { postConcat(contrast(1.8f)) },
        context.getString(R.string.b_w) to saturation(0f).apply { postConcat(contrast(3f)) }
    )

    private fun saturation(value: Float) = ColorMatrix().apply { setSaturation(value) }

    // scales the channels around the middle grey
    private fun contrast(value: Float): ColorMatrix {
        // For 1.3 the offset is -38.4, so 128 stays 128, 200 becomes 221.6 and 50 becomes 26.6;
        // results are clamped to 0..255.
        val translate = (1f - value) * 128f
        return ColorMatrix(
            floatArrayOf(
                value, 0f, 0f, 0f, translate,
                0f, value, 0f, 0f, translate,
                0f, 0f, value, 0f, translate,
                0f, 0f, 0f, 1f, 0f
            )
        )
    }

    private fun applyFilter(bitmap: Bitmap, matrix: ColorMatrix): Bitmap {
        // A new ARGB_8888 bitmap of the same size; the input is left unchanged.
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) }
        Canvas(result).drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }
}
