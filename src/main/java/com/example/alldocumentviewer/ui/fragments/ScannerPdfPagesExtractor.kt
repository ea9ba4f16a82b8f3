/*
 * Renders every page of a PDF as a bitmap, saves each one through the fragment and collects the
 * results in fileList. On success it moves to the main thread, dismisses the progress dialog and
 * passes a non-empty list to the fragment to build a folder. Failures also move to the main
 * thread, where the dialog is dismissed and a toast is shown. Every path inside the try or a catch
 * ends by clearing isImagePickerInProgress.
 */
package com.example.alldocumentviewer.ui.fragments

import android.content.Context
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.getBitmapFromPdf
import com.example.alldocumentviewer.other.isImagePickerInProgress
import com.example.alldocumentviewer.other.showToast
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScannerPdfPagesExtractor(
    private val file: File,
    private val ctx: Context,
    private val fileList: java.util.ArrayList<HomeModel>,
    private val fragment: ScannerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The reader is opened only to count the pages and is closed before any rendering
            // starts.
            val pdfReader = PdfReader(file.absolutePath)
            val pagesNumber = pdfReader.numberOfPages
            pdfReader.close()

            // Indices start at zero, so for a three-page file the loop passes 0, 1 and 2.
            for (page in 0 until pagesNumber) {
                val bitmap = ctx.getBitmapFromPdf(file, page)
                // A page that fails to render or save is skipped, so fileList can end up shorter
                // than the page count.
                if (bitmap != null) {
                    val savedPage = fragment.saveBitmapTask(ctx,bitmap)

                    if (savedPage != null) {
                        fileList.add(savedPage)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                fragment.dismissProgressDialog()
                // If no page was saved, no folder is created, and the dialog is still dismissed.
                if (fileList.isNotEmpty())
                    fragment.createFolderAndSendToContentActivity(ctx, fileList)
                isImagePickerInProgress = false
            }
        } catch (ex: IOException) {
            withContext(Dispatchers.Main) {
                fragment.dismissProgressDialog()
                // BadPasswordException is a subtype of IOException, so it lands in this catch and
                // gets its own message.
                when (ex) {
                    is BadPasswordException -> {
                        fragment.context?.showToast(ctx.getString(R.string.file_password_protected))
                    }

                    else -> {
                        fragment.context?.showToast("Problem with page format ${ex.message}")
                    }
                }
                isImagePickerInProgress = false
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                fragment.dismissProgressDialog()
                isImagePickerInProgress = false
                fragment.context?.showToast("Pdf file Error: ${e.message}")
            }
        }
    }
}
