/*
 * Robolectric tests that drive the dashboard through the PDF-to-images, add-password and
 * remove-password tools, using PDFs that iText writes into the app's package folder. Each test
 * starts with prepareHost, then records every exception that reaches the test thread's
 * uncaught-exception handler. tearDown restores that handler, stops Koin and fails the test if
 * anything was recorded, so a crash counts as a failure even when the test's own assertions pass.
 * The helpers click a tile and wait for its navigation destination, tap a list row once it is
 * listed, and fill in the password dialog. The tests then check toasts, destinations and the files
 * that were written.
 */
package com.example.alldocumentviewer

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.example.alldocumentviewer.other.masterKey
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.itextpdf.text.Document
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PdfPasswordAndImagesTest {

    /**
     * Read again on each access, so it always gives the application of the test that is running.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Recomputed on each access from getPackageFolderPath. The PDFs that makePdf writes go here,
     * and the password tools write their copies here too.
     */
    private val folder: File get() = File(app.getPackageFolderPath())

    /** What would end the app on a device: an exception nothing caught on the main thread (the host only prints it). */
    private val crashes = mutableListOf<Throwable>()
    /**
     * Holds whatever handler the thread had before setUp replaced it, so tearDown can put it back.
     */
    private var mainHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun setUp() {
        // The previous handler is saved only after prepareHost has run, and the recording handler
        // goes in last.
        prepareHost()
        mainHandler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
    }

    @After
    fun tearDown() {
        // The handler is restored before the assertion, so a failing check cannot leave the
        // recording handler on the thread.
        Thread.currentThread().uncaughtExceptionHandler = mainHandler
        stopKoin()
        // Comparing against an empty list, rather than asserting isEmpty, puts the recorded
        // throwables in the failure message.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A PDF in the app folder (listed for the PDF category); a protected one as the app protects (masterKey owns it) or with an [owner] of its own. */
    private fun makePdf(name: String, pages: Int = 2, password: String? = null, owner: ByteArray = masterKey): File {
        // The folder is not created here; opening the stream fails if the folder does not exist
        // yet.
        val file = File(folder, name)
        val document = Document()
        val writer = PdfWriter.getInstance(document, FileOutputStream(file))
        // The user password becomes the open password, and owner is the permissions password,
        // masterKey by default. Only printing is allowed, with AES-128; setEncryption must come
        // before document.open.
        if (password != null) writer.setEncryption(password.toByteArray(), owner, PdfWriter.ALLOW_PRINTING,
            PdfWriter.ENCRYPTION_AES_128)
        document.open()
        // iText ignores newPage on a page that is still empty, so pages = 2 gives exactly two
        // pages, "Page 1" and "Page 2".
        repeat(pages) { document.newPage(); document.add(Paragraph("Page ${it + 1}")) }
        document.close()
        return file
    }

    /**
     * Id of the nav host's current destination; the !! fails the test if there is none.
     */
    private fun destination(dashboard: DashboardActivity) =
        dashboard.findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id

    /**
     * Without a dashboard argument a new app is started. The final idle lets the new fragment lay
     * out its views before callers look for them.
     */
    private fun openTile(tile: Int, destination: Int, dashboard: DashboardActivity = startApp()): DashboardActivity {
        dashboard.findViewById<View>(tile).performClick()
        waitFor { destination(dashboard) == destination }
        idle()
        return dashboard
    }

    private fun tapRow(activity: Activity, list: Int, name: String) {
        // Waits because the list may be filled after the tap that opened it.
        waitFor { name in rows(activity, list) }
        row(activity, list, name).performClick()
        idle()
    }

    /** Lets background work that may still post to the main thread (a second) come and run. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    /** Types [password] into the latest password dialog and presses its action button. */
    private fun enterPassword(password: String) {
        // The dialog opened by the most recent tap; the assertion fails if an earlier step already
        // closed it.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.passwordET).setText(password)
        // The password dialog's action button has the id createpdf.
        dialog.findViewById<View>(R.id.createpdf).performClick()
        idle()
    }

    /** PDF to images -> Get PDF -> [name]: waits until its [pages] page images show. */
    private fun showPages(dashboard: DashboardActivity, name: String, pages: Int) {
        openTile(R.id.pdfToImages, R.id.pdfToImagesFragment, dashboard)
        dashboard.findViewById<View>(R.id.getpdf).performClick()
        // Picks the PDF from the list; the tool then moves on to the page-images screen.
        tapRow(dashboard, R.id.pdfToImagesRv, name)
        waitFor { destination(dashboard) == R.id.showPdfImagesFragment }
        idle()
        // Waits until there is one row per page, so every page has been rendered before the caller
        // goes on.
        waitFor { rowViews(dashboard, R.id.showImageRV).size == pages }
    }

    @Test
    fun pdfToImagesShowsThePagesAndSavesTheChosenOnes() {
        makePdf("pages.pdf", pages = 3)
        val dashboard = startApp()
        showPages(dashboard, "pages.pdf", 3)
        // Page labels start at zero, so "0" and "2" are the first and third of the three pages.
        for (page in listOf("0", "2")) row(dashboard, R.id.showImageRV, page, R.id.pageno)
            .findViewById<CheckBox>(R.id.imageCheckbox).performClick()
        dashboard.findViewById<View>(R.id.download).performClick()
        idle()
        // The chosen pages are saved outside the app folder, under the public Downloads directory.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "All Document Reader/PdfImages")
        // Each saved file is named after its page label, and only the checked pages are saved.
        assertEquals(listOf("0.png", "2.png"), saved.list()!!.sorted())
        val page = BitmapFactory.decodeFile(File(saved, "2.png").path)
        // Document() defaults to A4, 595 by 842 points, so a bitmap of the same size means one
        // pixel per point.
        assertEquals(PageSize.A4.width.toInt() to PageSize.A4.height.toInt(), page.width to page.height)
        // After saving, the app returns to the main screen.
        assertEquals(R.id.mainFragment, destination(dashboard))
    }

    @Test
    fun pdfToImagesKeepsThePagesWhenTheScreenTurns() {
        makePdf("pages.pdf", pages = 3)
        // A controller is needed so that recreate can rebuild the activity as a rotation would.
        val controller = startAppController()
        showPages(controller.get(), "pages.pdf", 3)
        // The rebuilt activity must show the three page rows again without the PDF being picked a
        // second time.
        val turned = controller.recreate().get()
        assertEquals(3, rowViews(turned, R.id.showImageRV).size)
    }

    /** The app was ended while it showed a longer PDF's pages; a shorter PDF shows its own pages only. */
    @Test
    fun pdfToImagesShowsNoPagesOfAnEarlierPdf() {
        makePdf("long.pdf", pages = 3)
        makePdf("short.pdf", pages = 1)
        showPages(startApp(), "long.pdf", 3)
        // A new dashboard is started here; the three-page state of the previous one must not carry
        // over.
        val dashboard = startApp()
        showPages(dashboard, "short.pdf", 1)
        // Only page "0" is expected, so rows "1" and "2" from long.pdf would fail this check.
        assertEquals(listOf("0"), rowViews(dashboard, R.id.showImageRV).map { it.findViewById<TextView>(R.id.pageno).text.toString() })
    }

    /** A file that is not a PDF: the failure is caught and the list stays; a protected PDF is refused. */
    @Test
    fun pdfToImagesRefusesAProtectedPdfAndSurvivesAnUnreadableFile() {
        // The folder is created here because this file is written before makePdf runs.
        File(folder.apply { mkdirs() }, "plain.pdf").writeText("not a PDF")
        makePdf("locked.pdf", password = "1234")
        val dashboard = openTile(R.id.pdfToImages, R.id.pdfToImagesFragment)
        dashboard.findViewById<View>(R.id.getpdf).performClick()
        tapRow(dashboard, R.id.pdfToImagesRv, "locked.pdf")
        // The protected PDF is refused with a toast, and the tool stays on its list.
        assertEquals("File is Password protected", ShadowToast.getTextOfLatestToast())
        tapRow(dashboard, R.id.pdfToImagesRv, "plain.pdf")
        // Gives the failed read of plain.pdf time to surface; a crash would be recorded and fail
        // tearDown.
        settle()
        assertEquals(R.id.pdfToImagesFragment, destination(dashboard))
        assertTrue(dashboard.findViewById<View>(R.id.pdfToImagesRv).isShown)
    }

    @Test
    fun addPasswordWritesAnEncryptedCopyAndOpensMyCreation() {
        makePdf("report.pdf")
        val dashboard = openTile(R.id.addPassword, R.id.passwordEncryptedFragment)
        tapRow(dashboard, R.id.passRV, "report.pdf")
        enterPassword("secret")
        waitFor { destination(dashboard) == R.id.myCreation }
        assertTrue(ShadowToast.showedToast("Protected") && ShadowToast.showedToast("Now File is Password Protected"))
        // The encrypted copy is written next to the source, with a "locked_" prefix on the name.
        val locked = File(folder, "locked_report.pdf")
        // Opening without a password must fail, and the password typed in the dialog must open the
        // copy.
        assertThrows(BadPasswordException::class.java) { PdfReader(locked.path) }
        val reader = PdfReader(locked.path, "secret".toByteArray())
        assertTrue(reader.isEncrypted)
        assertEquals(2, reader.numberOfPages)
    }

    /** The "locked_" copy's name is too long to be written: the failure is told, not a success. */
    @Test
    fun addPasswordTellsAFailedEncryption() {
        // The source name is 250 characters long, so "locked_" makes the copy's name 257, above
        // the usual 255-byte limit for a file name.
        val name = "r".repeat(246) + ".pdf"
        makePdf(name)
        val dashboard = openTile(R.id.addPassword, R.id.passwordEncryptedFragment)
        tapRow(dashboard, R.id.passRV, name)
        enterPassword("secret")
        waitFor { ShadowToast.showedToast("Something went wrong") }
        // Lets a late success message arrive, if one were posted, before the check below.
        settle()
        assertFalse(ShadowToast.showedToast("Now File is Password Protected"))
        assertEquals(R.id.passwordEncryptedFragment, destination(dashboard))
    }

    @Test
    fun addPasswordRefusesAnEmptyPasswordAndAnAlreadyProtectedFile() {
        makePdf("report.pdf")
        makePdf("locked.pdf", password = "1234")
        val dashboard = openTile(R.id.addPassword, R.id.passwordEncryptedFragment)
        tapRow(dashboard, R.id.passRV, "report.pdf")
        enterPassword("")
        assertEquals("Password should not be empty", ShadowToast.getTextOfLatestToast())
        // The empty password leaves the dialog open, so it is dismissed by hand before the next
        // row is tapped.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        tapRow(dashboard, R.id.passRV, "locked.pdf")
        assertEquals("Already set Password", ShadowToast.getTextOfLatestToast())
        // Neither refusal may write a copy.
        assertFalse(File(folder, "locked_report.pdf").exists() || File(folder, "locked_locked.pdf").exists())
        assertEquals(R.id.passwordEncryptedFragment, destination(dashboard))
    }

    @Test
    fun removePasswordWithTheRightPasswordWritesAnUnlockedCopy() {
        // makePdf's default owner, masterKey, owns this file, as it would a file the app protected
        // itself.
        makePdf("secret.pdf", password = "1234")
        val dashboard = openTile(R.id.removePassword, R.id.removePdfPasswordFragment)
        tapRow(dashboard, R.id.removePasswordRV, "secret.pdf")
        enterPassword("1234")
        waitFor { ShadowToast.showedToast("PDF file decrypted successfully") }
        // The decrypted copy gets an "Unlocked_" prefix and opens without any password.
        val reader = PdfReader(File(folder, "Unlocked_secret.pdf").path)
        assertFalse(reader.isEncrypted)
        assertEquals(2, reader.numberOfPages)
    }

    @Test
    fun removePasswordUnlocksAPdfWithAnOpenPasswordOfItsOwn() {
        // The owner password is set to the open password instead of masterKey, so only the typed
        // open password can unlock the file.
        makePdf("foreign.pdf", password = "1234", owner = "1234".toByteArray())
        val dashboard = openTile(R.id.removePassword, R.id.removePdfPasswordFragment)
        tapRow(dashboard, R.id.removePasswordRV, "foreign.pdf")
        enterPassword("1234")
        waitFor { ShadowToast.showedToast("PDF file decrypted successfully") }
        assertFalse(PdfReader(File(folder, "Unlocked_foreign.pdf").path).isEncrypted)
    }

    @Test
    fun removePasswordRefusesAWrongOrEmptyPassword() {
        makePdf("secret.pdf", password = "1234")
        val dashboard = openTile(R.id.removePassword, R.id.removePdfPasswordFragment)
        tapRow(dashboard, R.id.removePasswordRV, "secret.pdf")
        // Both attempts use the same dialog; enterPassword's check that the dialog is showing
        // proves the empty password did not close it.
        enterPassword("")
        assertEquals("Please enter a password", ShadowToast.getTextOfLatestToast())
        enterPassword("4321")
        assertEquals("Password not matched", ShadowToast.getTextOfLatestToast())
        // No copy may be written after a wrong password.
        assertFalse(File(folder, "Unlocked_secret.pdf").exists())
    }
}
