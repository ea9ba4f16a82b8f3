/*
 * Exercises the app's document readers under Robolectric: PDFs opened from the document list or
 * from another app's VIEW intent (file and content URIs), a password-protected PDF, the PDF
 * reader's popup menu, and office or text files shown as text in AppActivity. Each test writes a
 * real document into Documents on Robolectric's external storage with iText or Apache POI. It then
 * starts the reader with the intent a caller would send and idles the main looper, so loading
 * callbacks have run before anything is asserted. Reader screens are built from recorded intents,
 * because Robolectric only records startActivity calls.
 */
package com.example.alldocumentviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.FileProvider
import com.example.alldocumentviewer.pdf_reader.PdfReaderActivity
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.github.barteksc.pdfviewer.PDFView
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.zalratec.office.officereader.AppActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
class ReadersTest {

    /**
     * A getter, not a stored value: Robolectric makes a new application for each test, so each
     * access returns the current test's one.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        prepareHost()
        // PDFView decodes in an AsyncTask: run it where the test can wait for it
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    /**
     * The Koin context is global to the JVM; stopping it lets the next test's app start Koin again
     * instead of failing on an already started context.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Maps a name to a file under Documents, for example "sample.pdf" to Documents/sample.pdf, and
     * creates the folder so a writer can open the file; the file itself is not created here.
     */
    private fun docFile(name: String) =
        File(Environment.getExternalStorageDirectory(), "Documents/$name").apply { parentFile!!.mkdirs() }

    /**
     * Writes a PDF of [pages] pages, each holding the paragraph "Page n"; a [password] becomes the
     * user password, with printing allowed and 128-bit standard encryption.
     */
    private fun pdf(name: String, password: String? = null, pages: Int = 1): File = docFile(name).also { file ->
        val doc = Document()
        val writer = PdfWriter.getInstance(doc, FileOutputStream(file))
        // iText takes encryption settings only before the document is opened, so this has to stay
        // ahead of doc.open().
        if (password != null) writer.setEncryption(password.toByteArray(), "owner".toByteArray(),
            PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128)
        // iText ignores newPage on a still empty page, so no blank first page is added and pages =
        // 3 gives exactly three pages; close() also closes the FileOutputStream.
        doc.open(); repeat(pages) { doc.newPage(); doc.add(Paragraph("Page ${it + 1}")) }; doc.close()
    }

    /** The intent that the app's document list (DocFileAdapter) starts for a row, and the activity it opens. */
    private inline fun <reified T : Activity> openFromList(dashboard: DashboardActivity, file: File): T {
        // Extension matching is case-sensitive: "a.PDF" would go to AppActivity. The two screens
        // take the path under different keys, FILEPATH and FilePath; FromApp true is what lets
        // back simply finish, as the first test checks.
        val intent = if (file.extension == "pdf") Intent(dashboard, PdfReaderActivity::class.java)
            .putExtra("FILEPATH", file.path).putExtra("FromApp", true)
        else Intent(dashboard, AppActivity::class.java).putExtra("FilePath", file.path).putExtra("FromApp", true)
        dashboard.startActivity(intent)
        // setup() takes the screen through create, start and resume; idling afterwards runs
        // whatever the reader posted while loading.
        return Robolectric.buildActivity(T::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** What the reader's own onError callback logged for each load. */
    private fun pdfErrors() = ShadowLog.getLogsForTag("PDF").map { it.msg }

    /** The pages the reader's PDFView loaded. */
    private fun pagesShown(reader: PdfReaderActivity) = reader.findViewById<PDFView>(R.id.pdfView).pageCount

    /**
     * The reader capitalises the first letter of the name, so "sample.pdf" reads "Sample.pdf".
     */
    private fun docName(activity: Activity) = activity.findViewById<TextView>(R.id.docName).text.toString()

    /**
     * Calls the popup's click listener with the item found by [id], as Robolectric draws no menu
     * rows to click.
     */
    private fun menuItem(reader: PdfReaderActivity, id: Int) {
        reader.findViewById<android.view.View>(R.id.menuIcon).performClick()
        // Assigning the platform type to a non-null PopupMenu makes the test fail right here if
        // the icon showed no popup.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pdfFromTheListOpensInTheReaderAndBackReturns() {
        val dashboard = startApp()
        val reader = openFromList<PdfReaderActivity>(dashboard, pdf("sample.pdf", pages = 3))
        assertEquals("Sample.pdf", docName(reader))
        assertEquals(3, pagesShown(reader))
        assertEquals(emptyList<String>(), pdfErrors())
        assertEquals(null, ShadowDialog.getLatestDialog())
        reader.findViewById<android.view.View>(R.id.backButton).performClick()
        assertTrue(reader.isFinishing)
        assertEquals(null, shadowOf(reader).nextStartedActivity)
    }

    @Test
    fun readerMenuSharesPrintsAndTurnsTheFile() {
        val dashboard = startApp()
        val file = pdf("menu.pdf")
        val reader = openFromList<PdfReaderActivity>(dashboard, file)

        menuItem(reader, R.id.share_doc)
        val chooser = shadowOf(reader).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Reading through the content resolver proves the URI resolves, not just that it names the
        // file.
        assertArrayEquals(file.readBytes(), app.contentResolver.openInputStream(shared)!!.use { it.readBytes() })

        menuItem(reader, R.id.print_doc)
        assertArrayEquals(file.readBytes(), File(app.cacheDir, "Document.pdf").readBytes())

        menuItem(reader, R.id.configuration)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.requestedOrientation)
        menuItem(reader, R.id.configuration)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.requestedOrientation)
        assertEquals("Landscape Orientation", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun protectedPdfAsksForThePasswordUntilItIsRight() {
        val dashboard = startApp()
        val reader = openFromList<PdfReaderActivity>(dashboard, pdf("locked.pdf", password = "s3cret"))
        // Types into the latest dialog's field and presses enter, then idles so the reload and its
        // callbacks finish.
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
        // Two shown dialogs: the wrong guess opens a new dialog instead of reusing the first.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Cleared so the count below covers only the right password's entry.
        ShadowToast.reset()
        enter("s3cret")
        assertFalse(ShadowLog.getLogs().any { "s3cret" in it.msg }) // the password is not logged
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, ShadowToast.shownToastCount())
        // Two errors: the first load without a password and the wrong guess; the right password
        // adds none.
        assertEquals(2, pdfErrors().size)
        assertEquals(1, pagesShown(reader))
    }

    @Test
    fun pdfFromAnotherAppOpensThroughTheViewFilter() {
        startApp()
        val file = pdf("outside.pdf")
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        val reader = viewIntent(view)
        val copy = File(reader.externalCacheDir, docName(reader))
        assertArrayEquals(file.readBytes(), copy.readBytes())
        assertEquals(1, pagesShown(reader))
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
        assertEquals(1, pagesShown(reader))
    }

    /** Resolves a VIEW intent against the manifest as the system does, and starts the activity it names. */
    private fun viewIntent(intent: Intent): PdfReaderActivity {
        // single() fails on zero or several matches, so exactly one activity must handle the
        // intent; flags 0 applies no MATCH_DEFAULT_ONLY filter.
        val target = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        assertEquals(PdfReaderActivity::class.java.name, target.name)
        return Robolectric.buildActivity(PdfReaderActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * use closes the stream even if [body] throws.
     */
    private fun write(name: String, body: (OutputStream) -> Unit) = docFile(name).also { f -> f.outputStream().use(body) }

    @Test
    fun officeDocumentsFromTheListShowTheirText() {
        val dashboard = startApp()
        val files = listOf(
            write("letter.docx") { out -> XWPFDocument().use { it.createParagraph().createRun().setText("Dear reader"); it.write(out) } },
            write("notes.txt") { it.write("Plain notes".toByteArray()) })
        // the document is read off the main thread: its text is not there when the screen is created
        dashboard.startActivity(Intent(dashboard, AppActivity::class.java).putExtra("FilePath", files[0].path))
        // Only create() runs here; before loading the screen holds two non-blank texts, so a third
        // means the content arrived.
        assertEquals(2, texts(Robolectric.buildActivity(AppActivity::class.java, shadowOf(dashboard).nextStartedActivity).create().get()).size)
        for ((file, text) in files.zip(listOf("Dear reader", "Plain notes"))) {
            val viewer = openFromList<AppActivity>(dashboard, file)
            waitFor { texts(viewer).size == 3 }
            val shown = texts(viewer)
            assertEquals(file.name, shown[0])
            assertTrue("${file.name}: $shown", shown.last().contains(text))
        }
    }

    @Test
    fun unreadableOfficeFileShowsAnError() {
        val dashboard = startApp()
        val viewer = openFromList<AppActivity>(dashboard, write("broken.docx") { it.write("not a document".toByteArray()) })
        waitFor { texts(viewer).size == 3 }
        assertTrue(texts(viewer).last().startsWith("Cannot read the file"))
        assertFalse(viewer.isFinishing)
    }

    /**
     * Collects every non-blank TextView text, EditText and buttons included, depth-first from the
     * content view: a parent before its children, children in index order.
     */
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
