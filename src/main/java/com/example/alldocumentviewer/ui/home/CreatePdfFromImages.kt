/*
 * Builds a PDF from the selected bitmaps, with a non-cancelable progress dialog shown the whole
 * time. Only the dialog and the completion callback are switched to Dispatchers.Main, so the
 * encoding runs on whatever dispatcher invokes this suspend function. Each bitmap is PNG-encoded,
 * turned into an iText Image and added to the document. The finally block closes the file and
 * removes the dialog even when writing throws. isCompleted is called only after a write that
 * succeeds.
 */
package com.example.alldocumentviewer.ui.home

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.models.ImagesModel
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.PdfWriter
import com.preference.provider.PreferenceProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Writes the selected images into a new PDF, showing a progress dialog meanwhile.
internal class CreatePdfFromImages(
    private val selectedImages: List<ImagesModel>,
    private val cxt: Context,
    private val isCompleted: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var dialogProgress: Dialog? = null
        withContext(Dispatchers.Main) {
            dialogProgress = Dialog(cxt)
            dialogProgress?.setContentView(R.layout.dialog_progress)
            dialogProgress?.setCancelable(false)
            dialogProgress?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogProgress?.show()
        }
        val document = Document()
        // The millisecond timestamp in the name keeps repeated exports from overwriting each
        // other, unless two start in the same millisecond.
        val pdfFile = File(PreferenceProvider.context?.let { it.getPackageFolderPath() }, "SelectedImages${System.currentTimeMillis()}" + ".pdf")
        val outputStream = FileOutputStream(pdfFile)
        try {
            // The writer must be attached before open() so that the document streams its content
            // into outputStream.
            PdfWriter.getInstance(document, outputStream)
            document.open()
            selectedImages.forEach { image ->
                val img = image.image
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so Android ignores the quality value of 100.
                img.compress(Bitmap.CompressFormat.PNG, 100, stream)
                var pdfImage = Image.getInstance(stream.toByteArray())
                // Scaling to the page size minus margins keeps each image inside one page and
                // preserves its aspect ratio.
                pdfImage.scaleToFit(document.right() - document.left(), document.top() - document.bottom())
                document.add(pdfImage)
            }
            // Closing the document finishes the PDF, and this runs only if every image was added.
            document.close()
        } finally {
            outputStream.close()
            // Dismissing here means no failure leaves the dialog on screen; the exception still
            // propagates, and isCompleted is skipped.
            withContext(Dispatchers.Main) { dialogProgress?.dismiss() }
        }
        withContext(Dispatchers.Main) {
            isCompleted.invoke()
        }
    }
}
