/*
 * Decodes the file at filePath into a bitmap and stores it in the shared original value, then
 * switches to the main thread to open the crop screen through the fragment's requestCropImage
 * launcher.
 */
package com.example.alldocumentviewer.ui.fragments

import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.alldocumentviewer.other.getBitmapFromUri
import com.example.alldocumentviewer.other.getFileUri
import com.example.alldocumentviewer.other.isImagePickerInProgress
import com.example.alldocumentviewer.other.original
import com.example.alldocumentviewer.ui.activity.CropDocumentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScannerCropScreenLauncher(
    private val context: Context,
    private val filePath: String,
    private val fragment: ScannerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null URI returns here and leaves isImagePickerInProgress unchanged.
        val fileUri = context.getFileUri(filePath) ?: return
        context.getBitmapFromUri(fileUri)?.apply {
            // The Intent below carries no extras, so this shared value is the only way the bitmap
            // is handed over.
            original = this
            Log.d("TESTINGURI", "launchCropActivity: $this")
            withContext(Dispatchers.Main) {
                try {
                    fragment.requestCropImage.launch(Intent(context, CropDocumentActivity::class.java))
                } catch (e: Exception) {
                }
                // The flag is cleared whether or not the launch threw.
                isImagePickerInProgress = false
            }
        } ?: run {
            isImagePickerInProgress = false
        }
    }
}
