// Stand-in for SmartCropper's CropImageView (not served): an ImageView that draws a crop frame over its
// bitmap, a rectangle with its four corners marked; a finger drags the nearest corner, and the two edges
// that meet there follow it. There is no edge detection and no perspective: setFullImgCrop() puts the
// frame on the whole bitmap and crop() cuts out the frame's rectangle.
package me.pqpo.smartcropperlib.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import kotlin.math.hypot

@SuppressLint("AppCompatCustomView")
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {

    private var bitmap: Bitmap? = null
    /** The crop frame, in bitmap pixels. */
    private var frame: RectF? = null
    /** The corner a finger holds: 0 top left, 1 top right, 2 bottom right, 3 bottom left; -1 none. */
    private var dragged = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.CYAN
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
    }

    fun setFullImgCrop() {
        frame = bitmap?.let { RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()) }
        invalidate()
    }

    /**
     * The library checks that the four crop points make a convex shape. This stub only needs a
     * non-empty rectangle inside the bitmap, so dragging a corner past the opposite one inverts
     * the frame and fails here.
     */
    fun canRightCrop(): Boolean {
        val bm = bitmap ?: return false
        val rect = Rect().also { frame?.round(it) ?: return false }
        return !rect.isEmpty && Rect(0, 0, bm.width, bm.height).contains(rect)
    }

    fun crop(): Bitmap? {
        if (!canRightCrop()) return null
        val rect = Rect().also { frame!!.round(it) }
        return Bitmap.createBitmap(bitmap!!, rect.left, rect.top, rect.width(), rect.height())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shown = RectF(frame ?: return)
        bitmapToView()?.mapRect(shown) ?: return
        canvas.drawRect(shown, paint)
        for (x in listOf(shown.left, shown.right)) for (y in listOf(shown.top, shown.bottom)) {
            canvas.drawCircle(x, y, 8 * resources.displayMetrics.density, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val f = frame ?: return false
        val toBitmap = Matrix()
        if (bitmapToView()?.invert(toBitmap) != true) return false
        val (x, y) = floatArrayOf(event.x, event.y).also { toBitmap.mapPoints(it) }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val corners = listOf(f.left to f.top, f.right to f.top, f.right to f.bottom, f.left to f.bottom)
                dragged = corners.indices.minBy { hypot(corners[it].first - x, corners[it].second - y) }
            }
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) {
                if (dragged == 0 || dragged == 3) f.left = x else f.right = x
                if (dragged < 2) f.top = y else f.bottom = y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = -1
        }
        return true
    }

    /** Bitmap pixels to view coordinates, as the image is drawn: its image matrix, inside the padding. */
    private fun bitmapToView(): Matrix? {
        val bm = bitmap ?: return null
        val image = drawable ?: return null
        return Matrix().apply {
            setScale(image.intrinsicWidth / bm.width.toFloat(), image.intrinsicHeight / bm.height.toFloat())
            postConcat(imageMatrix)
            postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
        }
    }
}
