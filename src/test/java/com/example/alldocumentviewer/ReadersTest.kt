package com.example.alldocumentviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.FileProvider
import com.example.alldocumentviewer.pdf_reader.PdfReaderActivity
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.github.barteksc.pdfviewer.source.FileSource
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfPasswordException
import com.shockwave.pdfium.PdfiumCore
import com.zalratec.office.officereader.AppActivity
import org.apache.poi.hslf.usermodel.HSLFSlideShow
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
class ReadersTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        prepareHost()
        // PDFView decodes in an AsyncTask: run it where the test can wait for it
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    @After
    fun tearDown() = stopKoin()

    private fun docFile(name: String) =
        File(Environment.getExternalStorageDirectory(), "Documents/$name").apply { parentFile!!.mkdirs() }

    private fun pdf(name: String, password: String? = null): File = docFile(name).also { file ->
        val doc = Document()
        val writer = PdfWriter.getInstance(doc, FileOutputStream(file))
        if (password != null) writer.setEncryption(password.toByteArray(), "owner".toByteArray(),
            PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128)
        doc.open(); doc.add(Paragraph("Hello reader")); doc.close()
    }

    /** The intent that the app's document list (DocFileAdapter) starts for a row, and the activity it opens. */
    private inline fun <reified T : Activity> openFromList(dashboard: DashboardActivity, file: File): T {
        val intent = if (file.extension == "pdf") Intent(dashboard, PdfReaderActivity::class.java)
            .putExtra("FILEPATH", file.path).putExtra("FromApp", true)
        else Intent(dashboard, AppActivity::class.java).putExtra("FilePath", file.path).putExtra("FromApp", true)
        dashboard.startActivity(intent)
        return Robolectric.buildActivity(T::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** What the reader's own onError callback logged for each load. */
    private fun pdfErrors() = ShadowLog.getLogsForTag("PDF").map { it.msg }

    private fun docName(activity: Activity) = activity.findViewById<TextView>(R.id.docName).text.toString()

    private fun menuItem(reader: PdfReaderActivity, id: Int) {
        reader.findViewById<android.view.View>(R.id.menuIcon).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pdfFromTheListOpensInTheReaderAndBackReturns() {
        val dashboard = startApp()
        val reader = openFromList<PdfReaderActivity>(dashboard, pdf("sample.pdf"))
        printScreen(reader)
        assertEquals("Sample.pdf", docName(reader))
        // PDFView loads the file through pdfium, whose native part cannot load on this JVM: the failure
        // reaches the reader's onError callback, which asks for no password, and the reader stays open
        println("reader onError: " + pdfErrors())
        assertEquals(1, pdfErrors().size)
        assertTrue(pdfErrors()[0].contains("nativeOpenDocument"))
        assertEquals(null, ShadowDialog.getLatestDialog())
        reader.findViewById<android.view.View>(R.id.backButton).performClick()
        assertTrue(reader.isFinishing)
        assertEquals(null, shadowOf(reader).nextStartedActivity)
    }

    @Test
    @Config(shadows = [PrintSpooler::class])
    fun readerMenuSharesPrintsAndTurnsTheFile() {
        val dashboard = startApp()
        val file = pdf("menu.pdf")
        PrintSpooler.jobs.clear()
        val reader = openFromList<PdfReaderActivity>(dashboard, file)

        menuItem(reader, R.id.share_doc)
        val chooser = shadowOf(reader).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertArrayEquals(file.readBytes(), app.contentResolver.openInputStream(shared)!!.use { it.readBytes() })

        menuItem(reader, R.id.print_doc)
        val (jobName, adapter) = PrintSpooler.jobs.single()
        assertEquals("Document", jobName)
        assertArrayEquals(file.readBytes(), printed(adapter))

        menuItem(reader, R.id.configuration)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.requestedOrientation)
        menuItem(reader, R.id.configuration)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.requestedOrientation)
        assertEquals("Landscape Orientation", ShadowToast.getTextOfLatestToast())
    }

    /** Lays out and writes the document as the print spooler does; returns the bytes written. */
    private fun printed(adapter: PrintDocumentAdapter): ByteArray {
        val out = File(app.cacheDir, "spool.pdf")
        var pages: Array<out PageRange>? = null
        adapter.onLayout(null, PrintAttributes.Builder().build(), CancellationSignal(),
            object : PrintDocumentAdapter.LayoutResultCallback() {}, null)
        ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use {
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), it, CancellationSignal(),
                object : PrintDocumentAdapter.WriteResultCallback() {
                    override fun onWriteFinished(written: Array<out PageRange>?) { pages = written }
                })
        }
        assertArrayEquals(arrayOf(PageRange.ALL_PAGES), pages)
        return out.readBytes()
    }

    @Test
    @Config(shadows = [PdfiumPasswordCheck::class])
    fun protectedPdfAsksForThePasswordUntilItIsRight() {
        val dashboard = startApp()
        val reader = openFromList<PdfReaderActivity>(dashboard, pdf("locked.pdf", password = "s3cret"))
        fun enter(password: String) {
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.etPassword).setText(password)
            dialog.findViewById<android.view.View>(R.id.enter).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        enter("guess")
        assertEquals("Incorrect Password!", ShadowToast.getTextOfLatestToast())
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        ShadowToast.reset()
        enter("s3cret")
        println("reader onError: " + pdfErrors())
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, ShadowToast.shownToastCount())
        assertTrue(pdfErrors().last().contains("nativeOpenDocument"))
    }

    @Test
    fun pdfFromAnotherAppOpensThroughTheViewFilter() {
        startApp()
        val file = pdf("outside.pdf")
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        val reader = viewIntent(view)
        printScreen(reader)
        val copy = File(reader.externalCacheDir, docName(reader))
        assertArrayEquals(file.readBytes(), copy.readBytes())
        assertTrue(pdfErrors().single().contains("nativeOpenDocument"))
        // not opened from the app's list: back goes to the Dashboard
        reader.findViewById<android.view.View>(R.id.backButton).performClick()
        assertEquals(DashboardActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)
        assertTrue(reader.isFinishing)
    }

    @Test
    fun viewIntentWithAContentUriCopiesTheDocumentUnderItsName() {
        startApp()
        val file = pdf("shared report.pdf")
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.provider", file)
        val reader = viewIntent(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        assertEquals("Shared report.pdf", docName(reader))
        assertArrayEquals(file.readBytes(), File(reader.externalCacheDir, "shared report.pdf").readBytes())
    }

    /** Resolves a VIEW intent against the manifest as the system does, and starts the activity it names. */
    private fun viewIntent(intent: Intent): PdfReaderActivity {
        val target = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        assertEquals(PdfReaderActivity::class.java.name, target.name)
        return Robolectric.buildActivity(PdfReaderActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun write(name: String, body: (OutputStream) -> Unit) = docFile(name).also { f -> f.outputStream().use(body) }

    @Test
    fun officeDocumentsFromTheListShowTheirText() {
        val dashboard = startApp()
        val files = listOf(
            write("letter.docx") { out -> XWPFDocument().use { it.createParagraph().createRun().setText("Dear reader"); it.write(out) } },
            write("sums.xlsx") { out -> XSSFWorkbook().use { it.createSheet("Q1").createRow(0).createCell(0).setCellValue("Total 42"); it.write(out) } },
            write("sums.xls") { out -> HSSFWorkbook().use { it.createSheet("Q1").createRow(0).createCell(0).setCellValue("Total 42"); it.write(out) } },
            write("deck.pptx") { out -> XMLSlideShow().use { it.createSlide().createTextBox().setText("Slide one"); it.write(out) } },
            write("deck.ppt") { out -> HSLFSlideShow().use { it.createSlide().createTextBox().setText("Slide one"); it.write(out) } },
            write("notes.txt") { it.write("Plain notes".toByteArray()) })
        val expected = listOf("Dear reader", "Total 42", "Total 42", "Slide one", "Slide one", "Plain notes")
        for ((file, text) in files.zip(expected)) {
            val viewer = openFromList<AppActivity>(dashboard, file)
            printScreen(viewer)
            val shown = texts(viewer)
            assertEquals(file.name, shown[0])
            assertTrue("${file.name}: $shown", shown.last().contains(text))
        }
    }

    @Test
    fun unreadableOfficeFileShowsAnError() {
        val dashboard = startApp()
        val viewer = openFromList<AppActivity>(dashboard, write("broken.docx") { it.write("not a document".toByteArray()) })
        printScreen(viewer)
        assertTrue(texts(viewer).last().startsWith("Cannot read the file"))
        assertFalse(viewer.isFinishing)
    }

    private fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.findViewById(android.R.id.content))
        return out
    }
}

/**
 * The print spooler, a system service Robolectric does not run: takes the job that the app hands to
 * PrintManager.print and keeps its adapter, which the test then drives as the spooler would.
 */
@Implements(PrintManager::class)
class PrintSpooler {
    @Implementation
    protected fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs += name to adapter
        return null
    }

    companion object { val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>() }
}

/**
 * pdfium's password check, which is native code that cannot load on this JVM: a document whose password is
 * missing or wrong fails as pdfium makes it fail (PdfPasswordException); any other document goes on to the
 * real PdfiumCore, whose native open then fails as it does for every PDF on this host.
 */
@Implements(FileSource::class)
class PdfiumPasswordCheck {
    @RealObject private lateinit var source: FileSource

    @Implementation
    protected fun createDocument(context: Context, core: PdfiumCore, password: String?): PdfDocument {
        val file = ReflectionHelpers.getField<File>(source, "file")
        try {
            PdfReader(file.path, password?.toByteArray()).close()
        } catch (e: BadPasswordException) {
            throw PdfPasswordException("Password required or incorrect password.")
        }
        return reflector(FileSourceReflector::class.java, source).createDocument(context, core, password)
    }

    @ForType(FileSource::class)
    interface FileSourceReflector {
        @Direct
        fun createDocument(context: Context, core: PdfiumCore, password: String?): PdfDocument
    }
}
