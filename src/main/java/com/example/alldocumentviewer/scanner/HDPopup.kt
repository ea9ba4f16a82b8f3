/*
 * Shows a drop-down under a view listing three fixed camera resolutions and reports the tapped one
 * to the OnItemClick listener. One shared instance from getInstance keeps the listener and the
 * popup currently open. Each show first dismisses any popup still open, builds the rows anew and
 * highlights the row with the current width and height.
 */
package com.example.alldocumentviewer.scanner

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.HdListItemBinding
import com.example.alldocumentviewer.models.HdPowerModel

// Drop-down of the scanner's HD button: resolution of the camera analysis
class HDPopup private constructor() {

    interface OnItemClick {
        fun onClick(hdModel: HdPowerModel)
    }

    private var onItemClick: OnItemClick? = null
    private var popupWindow: PopupWindow? = null

    fun setOnItemClick(listener: OnItemClick) {
        onItemClick = listener
    }

    fun show(view: View, activity: Activity, item: HdPowerModel) {
        // Dismissing the old popup runs its dismiss listener, which clears popupWindow before the
        // new popup is stored below.
        popupWindow?.dismiss()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            background = ContextCompat.getDrawable(activity, R.drawable.curve_corners)
            // 6 dp in pixels, for example 12 at density 2.0.
            val padding = (6 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val popup = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // The popup is focusable and has a background drawable, so a touch outside it or the back
        // key closes it.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.elevation = 8f

        val inflater = LayoutInflater.from(activity)
        getHdList(activity).forEach { model ->
            val row = HdListItemBinding.inflate(inflater, content, false)
            row.img2.setImageDrawable(model.icon)
            row.sizeStr.text = model.title
            // Compared by width and height, not by title, so any entry of the same size counts as
            // selected.
            if (model.width == item.width && model.height == item.height) {
                row.root.setBackgroundResource(R.drawable.selected_item_bg)
            }
            row.root.setOnClickListener {
                // Dismissed before notifying, so popupWindow is already null when the listener
                // runs.
                popup.dismiss()
                onItemClick?.onClick(model)
            }
            content.addView(row.root)
        }
        popup.setOnDismissListener { popupWindow = null }
        popupWindow = popup
        popup.showAsDropDown(view)
    }

    private fun getHdList(activity: Activity): List<HdPowerModel> {
        // Called once per row, so each image view gets its own Drawable instance.
        fun icon() = ContextCompat.getDrawable(activity, R.drawable.ic_hd)
        return listOf(
            HdPowerModel(icon(), "SD 640x480", 640, 480),
            HdPowerModel(icon(), "HD 1280x720", 1280, 720),
            HdPowerModel(icon(), "Full HD 1920x1080", 1920, 1080)
        )
    }

    companion object {
        private var instance: HDPopup? = null

        /**
         * Created lazily and shared, so a listener that has been set stays for later shows until
         * it is replaced.
         */
        fun getInstance(): HDPopup {
            return instance ?: HDPopup().also { instance = it }
        }
    }
}
