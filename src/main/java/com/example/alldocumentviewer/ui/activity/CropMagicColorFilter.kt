/*
 * Applies the scan library's magic-color filter to the activity's unfiltered bitmap inside a
 * coroutine. The result goes into activity.tempBitmap, and the UI thread then previews and recrops
 * it.
 */
package com.example.alldocumentviewer.ui.activity

import com.example.alldocumentviewer.databinding.ActivityCropDocumentBinding
import com.scanlibrary.ScanActivity
import kotlinx.coroutines.CoroutineScope

internal class CropMagicColorFilter(
	private val activity: CropDocumentActivity,
	private val binding: ActivityCropDocumentBinding
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		try {
			activity.tempBitmap = ScanActivity.getMagicColorBitmap(activity.unfilteredBitmap)
		} catch (error: OutOfMemoryError) {
			// Fall back to the unfiltered bitmap when the filter runs out of memory
			activity.runOnUiThread {
				activity.tempBitmap = activity.unfilteredBitmap
				error.printStackTrace()
			}
		}
		// This block is posted after the fallback block, so when the filter fails the preview
		// shows the unfiltered bitmap.
		activity.runOnUiThread {
			binding.ivPreviewCrop.setImageBitmap(activity.tempBitmap)
			activity.cropImageAndSet()
		}
	}
}
