/*
 * Completion handler for the rotation job. On the UI thread, whether or not an error was passed,
 * it hides the progress dialog, shows the rotated original at full-image crop and re-enables the
 * rotate button.
 */
package com.example.alldocumentviewer.ui.activity

import com.example.alldocumentviewer.databinding.ActivityCropDocumentBinding
import com.example.alldocumentviewer.other.original

internal class CropRotationDone(
	private val activity: CropDocumentActivity,
	private val binding: ActivityCropDocumentBinding
) : (Throwable?) -> Unit {
	override fun invoke(error: Throwable?) {
		activity.runOnUiThread {
			activity.dismissProgressDialog()
			binding.ivPreviewCrop.setImageBitmap(original)
			binding.ivPreviewCrop.setFullImgCrop()
			activity.binding.ivRotateDoc.isEnabled = true
		}
	}
}
