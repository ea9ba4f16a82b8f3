/*
 * Copies the content behind a Uri into newFile. After the copy it dismisses the progress dialog
 * and either opens cropping for an image or extracts pages from a PDF.
 */
package com.example.alldocumentviewer.ui.fragments

import android.content.Context
import android.net.Uri
import android.util.Log
import com.example.alldocumentviewer.other.copyFiles
import com.example.alldocumentviewer.other.showToast
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun copyFile(
    fragment: ScannerFragment,
    context: Context,
    uri: Uri,
    newFile: File,
    isImage: Boolean
) {
    try {
        // If openInputStream returns null, the let block is skipped and nothing is copied.
        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)

        inputStream?.let {
            // The completion block launches the UI work on the main dispatcher, then closes the
            // stream.
            it.copyFiles(newFile) {
                CoroutineScope(Dispatchers.Main).launch {
                    fragment.dismissProgressDialog()
                    if (isImage) {
                        Log.d("TESITNG", "copyFile: ")
                        fragment.launchCropActivity(newFile.absolutePath)
                    } else {
                        fragment.extractPagesFromPdf(context, newFile)
                    }
                }
                inputStream.close()
            }
        }
    } catch (e: Exception) {
        // A failure while opening or copying dismisses the dialog and shows the error message on
        // the main thread.
        withContext(Dispatchers.Main) {
            fragment.dismissProgressDialog()
            context.showToast("File error: ${e.message}")
        }
    }
}
