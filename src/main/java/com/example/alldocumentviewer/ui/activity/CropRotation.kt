/*
 * Rotates the given bitmap 90 degrees clockwise in a coroutine. The rotated copy becomes both the
 * shared original and the activity's unfiltered bitmap.
 */
package com.example.alldocumentviewer.ui.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import com.example.alldocumentviewer.other.original
import kotlinx.coroutines.CoroutineScope

internal class CropRotation(
	private val bitmap: Bitmap,
	private val activity: CropDocumentActivity
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val matrix = Matrix()
		matrix.postRotate(90f)

		// Width and height swap, so a 1000x800 source yields an 800x1000 copy; true asks for
		// filtered sampling.
		val rotatedBitmap =
			Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.width, bitmap.height,
								matrix, true)
		// The old original is freed only once the rotated copy exists.
		original?.recycle()
		original = rotatedBitmap
		activity.unfilteredBitmap = rotatedBitmap
		System.gc()
	}
}
