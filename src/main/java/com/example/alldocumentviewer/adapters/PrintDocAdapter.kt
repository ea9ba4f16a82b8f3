/*
 * Serves a single PDF file to the Android print framework. onLayout describes it as a document
 * with an unknown page count. onWrite copies its bytes to the destination and stops early if the
 * job is cancelled.
 */
package com.example.alldocumentviewer.adapters

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

// Hands a PDF file to the print framework as it is
class PrintDocAdapter(private val file: File) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: PrintDocumentAdapter.LayoutResultCallback?,
        extras: Bundle?
    ) {
        // Cancellation is checked before any layout work, so a cancelled job never reaches
        // onLayoutFinished.
        if (cancellationSignal?.isCanceled == true) {
            callback?.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(file.name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()
        // Layout counts as changed whenever the old and new attributes differ, including the first
        // call, where the old ones may be null.
        callback?.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    /**
     * Reports ALL_PAGES whatever range was asked for, since the whole file is always copied.
     */
    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: PrintDocumentAdapter.WriteResultCallback?
    ) {
        try {
            // Copies in 16 KiB chunks and checks for cancellation before each write. The early
            // return still closes both streams, because use closes them on any exit. A null
            // destination makes the FileOutputStream constructor throw, which ends in
            // onWriteFailed.
            FileInputStream(file).use { input ->
                FileOutputStream(destination?.fileDescriptor).use { output ->
                    val buffer = ByteArray(16 * 1024)
                    var read = input.read(buffer)
                    while (read >= 0) {
                        if (cancellationSignal?.isCanceled == true) {
                            callback?.onWriteCancelled()
                            return
                        }
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }
            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            // The exception message may be null; it is passed on as it is.
            callback?.onWriteFailed(e.message)
        }
    }
}
