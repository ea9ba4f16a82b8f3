// Stand-in for SmartCropper's CropImageView (not served): an ImageView with a crop rectangle over its
// bitmap. There is no edge detection; setFullImgCrop() selects the whole bitmap and crop() cuts it out.
package me.pqpo.smartcropperlib.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {

    private var bitmap: Bitmap? = null
    private var cropRect: Rect? = null

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
    }

    fun setFullImgCrop() {
        cropRect = bitmap?.let { Rect(0, 0, it.width, it.height) }
        invalidate()
    }

    fun canRightCrop(): Boolean {
        val bm = bitmap ?: return false
        val rect = cropRect ?: return false
        return !rect.isEmpty && Rect(0, 0, bm.width, bm.height).contains(rect)
    }

    fun crop(): Bitmap? {
        if (!canRightCrop()) return null
        val rect = cropRect!!
        return Bitmap.createBitmap(bitmap!!, rect.left, rect.top, rect.width(), rect.height())
    }
}
