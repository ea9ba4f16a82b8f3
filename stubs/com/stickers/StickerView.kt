// Stand-in for the StickerView library (not served): a FrameLayout that draws the stickers added to it
// over its children, centred at half its size; unlocked, a sticker can be dragged.
package com.stickers

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.min

class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val stickers = mutableListOf<DrawableSticker>()
    private var locked = false
    private var dragged: DrawableSticker? = null
    private var lastX = 0f
    private var lastY = 0f

    val isNoneSticker: Boolean get() = stickers.isEmpty()

    fun addSticker(sticker: DrawableSticker): StickerView {
        stickers.add(sticker)
        if (width > 0 && height > 0) place(sticker) else post { place(sticker) }
        return this
    }

    fun setLocked(locked: Boolean): StickerView {
        this.locked = locked
        dragged = null
        return this
    }

    private fun place(sticker: DrawableSticker) {
        val scale = min(width / 2f / sticker.width, height / 2f / sticker.height)
        sticker.matrix.setScale(scale, scale)
        sticker.matrix.postTranslate((width - sticker.width * scale) / 2f, (height - sticker.height * scale) / 2f)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        ev.actionMasked == MotionEvent.ACTION_DOWN && !locked && stickers.any { it.contains(ev.x, ev.y) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = stickers.lastOrNull { it.contains(event.x, event.y) } ?: return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                dragged?.matrix?.postTranslate(event.x - lastX, event.y - lastY)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = null
        }
        lastX = event.x
        lastY = event.y
        return true
    }
}
