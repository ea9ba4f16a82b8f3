/*
 * Saves the shared original bitmap on an IO coroutine and returns its Uri to the caller as a
 * CropModel extra. It then dismisses the progress dialog and finishes the activity.
 */
package com.example.alldocumentviewer.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.example.alldocumentviewer.databinding.ActivityCropDocumentBinding
import com.example.alldocumentviewer.other.getImageUri
import com.example.alldocumentviewer.other.original
import com.example.alldocumentviewer.scanner.CropModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CropResultSender(
	private val activity: CropDocumentActivity,
	private val binding: ActivityCropDocumentBinding,
) : (Boolean) -> Unit {
	override fun invoke(success: Boolean) {
		var uri: Uri? = null
		CoroutineScope(Dispatchers.IO).launch {
			uri = original?.let { activity.getImageUri(it) }
		}.invokeOnCompletion {
			activity.dismissProgressDialog()
			if (uri != null) {
				val intent = Intent().apply {
					val model: CropModel? =
						uri?.path?.let { CropModel(uri, it) }
					putExtra("CropperModel", model)
				}
				activity.setResult(Activity.RESULT_OK, intent)
			} else {
				activity.setResult(Activity.RESULT_CANCELED)
			}
			activity.finish()
		}
	}
}
