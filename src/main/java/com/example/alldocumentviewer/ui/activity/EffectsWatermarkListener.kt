/*
 * Takes the entered watermark text, marks the watermark as added and turns the watermark button
 * into a remove action.
 */
package com.example.alldocumentviewer.ui.activity

import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.ActivityEffectsBinding

class EffectsWatermarkListener(
    private val activity: EffectsActivity,
    private val binding: ActivityEffectsBinding
) : (String) -> Unit {

    override fun invoke(strWaterMark: String) {
        activity.isWatermarkAdded = true
        binding.txtWatermark.text = activity.getString(R.string.remove_watermark)
        activity.setTopDrawable(binding.txtWatermark, R.drawable.ic_remove_watermark)
        // With no original bitmap, only the flag and button change and the text is not applied.
        if (activity.originalBitmap != null) {
            activity.isFilterAdded = false
            activity.addWatermark(strWaterMark)
        }
    }
}
