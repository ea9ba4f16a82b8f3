/*
 * Merges the selected PDFs, in list order, into one new file in the package folder using iText's
 * PdfCopy, naming it from the current time. A first pass opens each file only to add up its pages.
 * The second pass then copies page by page and, after each page, runs ShowMergeProgress on the
 * main thread with the running and total counts. On success the merged file goes to listener as a
 * new, unselected HomeModel. On any exception the partial file is closed and deleted, and the
 * error callback runs on the main thread.
 */
package com.example.alldocumentviewer.ui.home

import android.content.Context
import android.util.Log
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfCopy
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MergePdfFiles(
    private val context: Context,
    private val selectedFilesList: List<HomeModel>,
    private val onProgressUpdate: ((progress: Int) -> Unit)?,
    private val listener: (HomeModel) -> Unit,
    private val error: (Exception) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val timestamp = System.currentTimeMillis()
        val mergedFileName = "Merge_$timestamp.pdf"
        val mergedFolderPath = context.getPackageFolderPath()
        val mergedFileDirectory = File(mergedFolderPath)
        val outFile = File(mergedFileDirectory, mergedFileName)
        // Creates the folder on first use, because FileOutputStream cannot create a file in a
        // missing directory.
        if (!mergedFileDirectory.exists()) {
            mergedFileDirectory.mkdirs()
        }
        var output: FileOutputStream? = null
        try {
            val document = Document()
            output = FileOutputStream(outFile)
            val copy = PdfCopy(document, output)
            document.open()
            // For example, files of 3 and 5 pages give a total of 8, and currentPage climbs from 1
            // to 8 across both files.
            val currentPage = AtomicReference<Int?>(0)
            val totalPageCount = AtomicReference<Int?>(0)
            for (pdfFile in selectedFilesList) {
                val reader = PdfReader(pdfFile.docFile?.path)
                totalPageCount.set((totalPageCount.get() ?: 0) + reader.numberOfPages)
                reader.close()
            }
            for (pdfFile in selectedFilesList) {
                val reader = PdfReader(pdfFile.docFile?.path)
                for (j in 1..reader.numberOfPages) {
                    currentPage.set((currentPage.get() ?: 0) + 1)
                    val page = copy.getImportedPage(reader, j)
                    copy.addPage(page)
                    withContext(
                        Dispatchers.Main,
                        ShowMergeProgress(onProgressUpdate, currentPage, totalPageCount)
                    )
                }
                // Releases the copy's hold on this reader before the reader is closed and the next
                // file is opened.
                copy.freeReader(reader)
                reader.close()
            }
            // Closing the document writes the end of the merged PDF, so outFile is complete only
            // after this line.
            document.close()
            val model = HomeModel(outFile, 0)
            model.isSelected = false
            Log.e("model_",model.toString())
            withContext(Dispatchers.Main, DeliverMergedPdf(listener, model))
        } catch (e: Exception) {
            // Closes the stream and removes the partial output, so no broken merge file is left in
            // the folder.
            output?.close()
            if (outFile.exists() && outFile.delete()) {
                Log.e("mergerExp", e.toString())
            }
            e.printStackTrace()
            Log.e("mergerExp", e.toString())
            outFile.delete()
            withContext(Dispatchers.Main, MergeFailed(error, e))
        }

    }
}
