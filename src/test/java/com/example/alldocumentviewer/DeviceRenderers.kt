package com.example.alldocumentviewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfPasswordException
import com.shockwave.pdfium.PdfiumCore
import com.shockwave.pdfium.util.Size
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/*
 * Stand-ins for what a device has and this JVM host has not, registered for every run in
 * robolectric.properties: the two PDF renderers (pdfium's native part and the platform PdfRenderer do
 * not load here) and the print service. The renderers read the document with iText: its page count
 * and page sizes are the file's, and pages are painted white.
 */

/** The pages' sizes in points; a missing or wrong password fails as pdfium does, a file that is not a PDF as a damaged one. */
private fun readPages(fd: ParcelFileDescriptor, password: String?): List<Size> {
    val reader = try {
        PdfReader(FileInputStream(fd.fileDescriptor), password?.toByteArray())
    } catch (e: BadPasswordException) {
        throw PdfPasswordException("Password required or incorrect password.")
    } catch (e: IOException) {
        // Any IOException is rethrown with one message, and the cause is dropped.
        throw IOException("File not in PDF format or corrupted.")
    }
    // iText numbers pages from 1, while this list is indexed from 0 as pdfium's is. Sizes are
    // truncated: 595.3 x 841.9 becomes 595 x 841.
    return (1..reader.numberOfPages).map { reader.getPageSize(it).let { size -> Size(size.width.toInt(), size.height.toInt()) } }
        .also { reader.close() }
}

/** pdfium, as the PDF viewer library and the scanner's PDF import call it. */
@Implements(PdfiumCore::class)
class PdfiumStandIn {
    /**
     * Holds a document's page sizes from newDocument until closeDocument; it is guarded by its own
     * lock because documents may be opened and closed on more than one thread.
     */
    private val documents = mutableMapOf<PdfDocument, List<Size>>()

    @Implementation
    fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument {
        val pages = readPages(fd, password)
        // Built by reflection and given the descriptor, which closeDocument closes.
        val document = ReflectionHelpers.callConstructor(PdfDocument::class.java)
        ReflectionHelpers.setField(document, "parcelFileDescriptor", fd)
        synchronized(documents) { documents[document] = pages }
        return document
    }

    /**
     * getValue throws for a document that was never opened or is already closed.
     */
    private fun pages(document: PdfDocument) = synchronized(documents) { documents.getValue(document) }

    @Implementation
    fun getPageCount(document: PdfDocument) = pages(document).size

    /**
     * The page handle is just the index; no page is really opened.
     */
    @Implementation
    fun openPage(document: PdfDocument, pageIndex: Int): Long = pageIndex.toLong()

    @Implementation
    fun getPageSize(document: PdfDocument, index: Int): Size = pages(document)[index]

    @Implementation
    fun getPageWidthPoint(document: PdfDocument, index: Int) = pages(document)[index].width

    @Implementation
    fun getPageHeightPoint(document: PdfDocument, index: Int) = pages(document)[index].height

    /** Takes a few milliseconds, as pdfium does: the scanner names page files by the millisecond. */
    @Implementation
    fun renderPageBitmap(document: PdfDocument, bitmap: Bitmap, pageIndex: Int, startX: Int, startY: Int,
                         drawSizeX: Int, drawSizeY: Int, renderAnnot: Boolean) {
        bitmap.eraseColor(Color.WHITE)
        Thread.sleep(5)
    }

    @Implementation
    fun closeDocument(document: PdfDocument) {
        synchronized(documents) { documents.remove(document) }
        ReflectionHelpers.getField<ParcelFileDescriptor>(document, "parcelFileDescriptor").close()
    }
}

/** The platform PdfRenderer; a protected document is refused with the SecurityException the platform throws. */
@Implements(PdfRenderer::class)
class PdfRendererStandIn {
    @RealObject private lateinit var renderer: PdfRenderer
    private lateinit var input: ParcelFileDescriptor
    lateinit var pages: List<Size>

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        // Password failures become SecurityException; other read failures stay IOException.
        pages = try { readPages(input, null) } catch (e: PdfPasswordException) { throw SecurityException(e.message) }
    }

    @Implementation
    protected fun getPageCount() = pages.size

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, renderer), ClassParameter.from(Int::class.javaPrimitiveType, index))

    @Implementation
    protected fun close() = input.close()
}

@Implements(PdfRenderer.Page::class)
class PdfPageStandIn {
    private lateinit var size: Size

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        size = Shadow.extract<PdfRendererStandIn>(renderer).pages[index]
    }

    @Implementation
    protected fun getWidth() = size.width

    @Implementation
    protected fun getHeight() = size.height

    @Implementation
    protected fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) = bitmap.eraseColor(Color.WHITE)

    @Implementation
    protected fun close() {}
}

/** The print spooler: lays out the job's document and has it written into "<job name>.pdf" in the app's cache. */
@Implements(PrintManager::class)
class PrintSpoolerStandIn {
    @Implementation
    protected fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        // A later job with the same name overwrites this file (MODE_TRUNCATE).
        val spool = File(RuntimeEnvironment.getApplication().cacheDir, "$name.pdf")
        adapter.onStart()
        // There are no previous attributes, and defaults are built when none are given.
        adapter.onLayout(null, attributes ?: PrintAttributes.Builder().build(), CancellationSignal(),
            object : PrintDocumentAdapter.LayoutResultCallback() {
                override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) {
                    val mode = ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_WRITE_ONLY
                    ParcelFileDescriptor.open(spool, mode).use {
                        // All pages are requested, and the descriptor is closed as soon as onWrite
                        // returns.
                        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), it, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
                    }
                }
            }, Bundle())
        adapter.onFinish()
        // No PrintJob exists here, so callers receive null.
        return null
    }
}
