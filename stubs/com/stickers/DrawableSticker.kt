// Stand-in for the StickerView library's DrawableSticker (not served): a drawable placed by a matrix.
package com.stickers

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable

class DrawableSticker(val drawable: Drawable) {
    val matrix = Matrix()
    /**
     * A drawable with no intrinsic size gets 200 here. The library uses the intrinsic size as it
     * is.
     */
    val width: Int get() = drawable.intrinsicWidth.takeIf { it > 0 } ?: DEFAULT_SIZE
    val height: Int get() = drawable.intrinsicHeight.takeIf { it > 0 } ?: DEFAULT_SIZE

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    fun contains(x: Float, y: Float): Boolean {
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        matrix.mapRect(bounds)
        return bounds.contains(x, y)
    }

    private companion object {
        const val DEFAULT_SIZE = 200
    }
}
