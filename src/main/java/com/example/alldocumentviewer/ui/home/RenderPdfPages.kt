/*
 * Renders each page of a PDF to a PNG in a cache subfolder and returns those files ordered by page
 * number. While it runs, a non-cancelable progress dialog is shown on the UI thread, and its bar
 * is set to the number of pages done. The finally block dismisses the dialog and closes the
 * renderer and the descriptor even when rendering throws. The callback is posted only after a run
 * that does not throw. All UI work happens only when context is an Activity.
 */
package com.example.alldocumentviewer.ui.home

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.ProgressBar
import com.example.alldocumentviewer.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

internal class RenderPdfPages(
    private val pdfFile: File,
    private val context: Context,
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Any {

    // Returns the rendered page images, or Unit when the output folder cannot be listed
    override suspend fun invoke(scope: CoroutineScope): Any {

        val parcelFileDescriptor =
            ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        val pdfRenderer = PdfRenderer(parcelFileDescriptor)
        val pageCount = pdfRenderer.pageCount
        // Assigned inside a UI-thread runnable; the progress and dismiss runnables are posted
        // after it, so they see the dialog once it exists.
        var progressDialog: Dialog? = null
        (context as? Activity)?.runOnUiThread {
            progressDialog = Dialog(context).apply {
                setContentView(R.layout.dialog_progress)
                setCancelable(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }
        }
        val outputDirectory = File(context.cacheDir, "pdfImages")
        outputDirectory.listFiles()?.forEach { it.delete() } // pages of an earlier PDF
        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs()
        }
        try {
            for (i in 0 until pageCount) {
                pdfRenderer.openPage(i).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // Named by zero-based page index, so the first page becomes 0.png.
                    val imageFile = File(outputDirectory, "$i.png")
                    FileOutputStream(imageFile).use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                }
                (context as? Activity)?.runOnUiThread {
                    // Shows pages done, so after index 2 the bar reads 3.
                    progressDialog?.findViewById<ProgressBar>(R.id.progressBar)?.progress = i + 1
                }
            }
        } finally {
            (context as? Activity)?.runOnUiThread {
                progressDialog?.dismiss()
            }
            // The renderer is closed before the descriptor it reads from.
            pdfRenderer.close()
            parcelFileDescriptor.close()
        }
        (context as? Activity)?.runOnUiThread {
            callback()
        }

        // Sorting by the numeric name keeps 10.png after 9.png, where plain name order would put
        // it after 1.png.
        val imageFiles = outputDirectory.listFiles()?.sortedBy { it.nameWithoutExtension.toIntOrNull() }
        return imageFiles ?: Unit
    }
}
