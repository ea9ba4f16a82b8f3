/*
 * Shows a drop-down of three flash modes under an anchor view, highlights the current mode and
 * reports the tapped one to a listener. One shared instance comes from getInstance. setOnItemClick
 * must be called before a tap for that tap to be reported, and each show replaces any popup still
 * open.
 */
package com.example.alldocumentviewer.scanner

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.example.alldocumentviewer.R
import com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashMenuModel
import com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashStatusEnum

// Drop-down of the scanner's flash button: auto / on / off
class FlashPopup private constructor() {

    interface OnItemClick {
        fun onClick(flashMenuItem: FlashMenuModel)
    }

    private var onItemClick: OnItemClick? = null
    private var popupWindow: PopupWindow? = null

    fun setOnItemClick(listener: OnItemClick) {
        onItemClick = listener
    }

    fun show(view: View, activity: Activity, item: FlashMenuModel) {
        // Closes any popup from an earlier show, so at most one is open.
        popupWindow?.dismiss()
        val content = LayoutInflater.from(activity).inflate(R.layout.flash_popup_menu, null)
        // The true flag makes the popup focusable, so it takes focus and closes on outside touches
        // or back.
        val popup = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.elevation = 8f

        val rows = mapOf(
            FlashStatusEnum.AutoFlash to content.findViewById<TextView>(R.id.tv),
            FlashStatusEnum.OnFlash to content.findViewById<TextView>(R.id.tv2),
            FlashStatusEnum.OffFlash to content.findViewById<TextView>(R.id.tv3)
        )
        rows.forEach { (type, row) ->
            if (type == item.type) row.setBackgroundResource(R.drawable.selected_item_bg)
            row.setOnClickListener {
                popup.dismiss()
                // Reports a fresh FlashMenuModel carrying just the row's type; nothing is reported
                // if no listener was set.
                onItemClick?.onClick(FlashMenuModel(type))
            }
        }
        popup.setOnDismissListener { popupWindow = null }
        popupWindow = popup
        popup.showAsDropDown(view)
    }

    companion object {
        private var instance: FlashPopup? = null

        fun getInstance(): FlashPopup {
            return instance ?: FlashPopup().also { instance = it }
        }
    }
}
