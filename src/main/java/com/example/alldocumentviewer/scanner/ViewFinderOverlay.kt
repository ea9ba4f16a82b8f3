/*
 * Dims the whole view and cuts a clear rounded square from its centre, outlined in white.
 * setViewFinder reads the view's current width and height, so it only gives a real box once the
 * view is laid out, and a later size change does not recompute the box. onDraw then paints the
 * scrim, erases the box and draws the border last.
 */
package com.example.alldocumentviewer.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.example.alldocumentviewer.R

// QR scanning frame over the camera preview: dimmed surroundings and a clear rounded box in the middle
class ViewFinderOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.barcode_rectangle_stroke_width).toFloat()
    }

    private val scrimPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.barcode_rectangle_background)
    }

    private val eraserPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Same width as the border, so the stroked erase clears the outer half of the band the
        // border will cover.
        strokeWidth = boxPaint.strokeWidth
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val boxCornerRadius =
        context.resources.getDimensionPixelOffset(R.dimen.barcode_rectangle_corner_radius).toFloat()

    /**
     * Stays null until setViewFinder runs, and onDraw draws nothing while it is null.
     */
    private var boxRect: RectF? = null

    init {
        // CLEAR needs a layer of its own to punch through the scrim only
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setViewFinder() {
        val overlayWidth = width.toFloat()
        val overlayHeight = height.toFloat()
        // For a 1080×1920 view the box is 756 px a side, spanning x 162..918 and y 582..1338.
        val boxSize = minOf(overlayWidth, overlayHeight) * 0.7f
        val cx = overlayWidth / 2
        val cy = overlayHeight / 2
        boxRect = RectF(cx - boxSize / 2, cy - boxSize / 2, cx + boxSize / 2, cy + boxSize / 2)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        boxRect?.let {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), scrimPaint)
            // The fill clears the inside, and the stroke then clears the edge band, so the
            // anti-aliased border lands on transparency, not scrim. Erasing after the border would
            // wipe it out.
            eraserPaint.style = Paint.Style.FILL
            canvas.drawRoundRect(it, boxCornerRadius, boxCornerRadius, eraserPaint)
            eraserPaint.style = Paint.Style.STROKE
            canvas.drawRoundRect(it, boxCornerRadius, boxCornerRadius, eraserPaint)
            canvas.drawRoundRect(it, boxCornerRadius, boxCornerRadius, boxPaint)
        }
    }
}
