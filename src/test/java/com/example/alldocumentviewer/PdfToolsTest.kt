/*
 * Robolectric tests for the merge, text-to-PDF and images-to-PDF tools and for the My Creation
 * list. iText builds the input PDFs, either in the public Documents folder, where they are
 * registered as the media scanner would, or in the app's MyCreation folder, which the app lists by
 * itself. Each test drives the dashboard through its tiles and rows. It then reads the output back
 * with PdfReader and checks it: page texts, or where each image is drawn, along with toasts,
 * navigation arguments, started intents and the app's database tables. setUp prepares the host and
 * tearDown stops Koin after each test.
 */
package com.example.alldocumentviewer

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.other.CustomProgressDialog
import com.example.alldocumentviewer.other.getDatabaseInstance
import com.example.alldocumentviewer.other.masterKey
import com.example.alldocumentviewer.pdf_reader.PdfReaderActivity
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.parser.ImageRenderInfo
import com.itextpdf.text.pdf.parser.Matrix
import com.itextpdf.text.pdf.parser.PdfReaderContentParser
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.itextpdf.text.pdf.parser.RenderListener
import com.itextpdf.text.pdf.parser.TextRenderInfo
import com.zalratec.office.officereader.AppActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode makes Bitmap encode real pixel data, so the PNG photos in pickTwoImages can
 * be decoded by the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfToolsTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The tools' output lands in this folder; made looks for new files here.
     */
    private val appFolder: File get() = File(app.getExternalFilesDir(null), "MyCreation")
    /**
     * The folder is created on every access, so a PDF or photo can always be written into it.
     */
    private val documents: File get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).apply { mkdirs() }

    @Before
    fun setUp() {
        prepareDocumentsHost()
    }

    @After
    fun tearDown() = stopKoin()

    /** A PDF with one page a text; outside the app folder it is registered in MediaStore as the media scanner would. */
    private fun pdf(name: String, vararg pages: String, dir: File = documents, owner: ByteArray? = null): File {
        val file = File(dir.apply { mkdirs() }, name)
        val document = Document()
        PdfWriter.getInstance(document, FileOutputStream(file))
        document.open()
        // newPage is called only between texts, so n texts give n pages in the same order.
        pages.forEachIndexed { i, text -> if (i > 0) document.newPage(); document.add(Paragraph(text)) }
        document.close()
        if (owner != null) {
            // The whole file is read into memory first because the stamper writes back over that
            // same file. The user password is "user", and owner is the permissions password.
            val plain = PdfReader(file.readBytes())
            PdfStamper(plain, FileOutputStream(file)).apply {
                setEncryption("user".toByteArray(), owner, PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128)
            }.close()
        }
        // Only PDFs in Documents are registered; PDFs in the app folder must be found by the app's
        // own listing.
        if (dir == documents) scan(file)
        return file
    }

    /**
     * One trimmed text per page, in page order.
     */
    private fun pageTexts(file: File) = PdfReader(file.path).let { r -> (1..r.numberOfPages).map { PdfTextExtractor.getTextFromPage(r, it).trim() } }

    /** The images a page draws: where each is drawn on the page. */
    private fun imagesOnPage(reader: PdfReader, page: Int): List<Rectangle> {
        val images = mutableListOf<Rectangle>()
        PdfReaderContentParser(reader).processContent(page, object : RenderListener {
            override fun renderImage(info: ImageRenderInfo) {
                // For an image drawn without rotation, I31 and I32 give its lower-left corner and
                // I11 and I22 its drawn width and height. These four values make up the rectangle.
                val ctm = info.imageCTM
                images += Rectangle(ctm[Matrix.I31], ctm[Matrix.I32], ctm[Matrix.I31] + ctm[Matrix.I11], ctm[Matrix.I32] + ctm[Matrix.I22])
            }
            // Text events are ignored; only images are collected.
            override fun beginTextBlock() {}
            override fun endTextBlock() {}
            override fun renderText(info: TextRenderInfo) {}
        })
        return images
    }



    /**
     * The idle lets the work posted by the click run before the next step.
     */
    private fun DashboardActivity.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    private fun DashboardActivity.destination() = findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id

    /**
     * Files in the app folder whose names start with prefix. A missing folder gives an empty list,
     * because listFiles returns null and orEmpty turns that into an empty list.
     */
    private fun made(prefix: String) = appFolder.listFiles().orEmpty().filter { it.name.startsWith(prefix) }

    /** Merge tile -> Choose PDF -> the listed PDFs; checks the rows named [names]. */
    private fun openMergeAndSelect(dashboard: DashboardActivity, vararg names: String) {
        dashboard.click(R.id.mergePdf)
        assertEquals(R.id.mergePdfFragment, dashboard.destination())
        dashboard.click(R.id.getpdf)
        // The list is filled after the click, so the rows are only checked once the adapter has
        // items.
        waitFor { dashboard.findViewById<RecyclerView>(R.id.pdfMergeRV).adapter!!.itemCount > 0 }
        for (name in names) dashboard.check(name)
    }

    /**
     * Only clicks the checkbox; the app may refuse the selection and leave the box unchecked.
     */
    private fun DashboardActivity.check(name: String) = row(this, R.id.pdfMergeRV, name).findViewById<CheckBox>(R.id.checkbox).performClick()

    @Test
    fun mergeJoinsTheChosenPdfsIntoAppFolderAndOpensMyCreation() {
        // first.pdf is backdated a minute so second.pdf is the newer file, which makes the list's
        // newest-first order differ from the click order.
        pdf("first.pdf", "Alpha one", "Alpha two").setLastModified(System.currentTimeMillis() - 60_000)
        pdf("second.pdf", "Beta one")
        // Made in the app folder and not registered, yet expected in the list too.
        pdf("earlier.pdf", "Made before", dir = appFolder)
        val dashboard = startApp()
        openMergeAndSelect(dashboard, "first.pdf", "second.pdf")
        // MediaStore's PDFs and the app folder's, without the list's extra entry
        assertEquals(setOf("first.pdf", "second.pdf", "earlier.pdf"),
            rows(dashboard, R.id.pdfMergeRV).toSet())
        assertEquals(3, dashboard.findViewById<RecyclerView>(R.id.pdfMergeRV).adapter!!.itemCount)
        // The counter shows the two checked rows.
        assertEquals("2", dashboard.findViewById<TextView>(R.id.tvSelectedFiles).text.toString())

        dashboard.click(R.id.txtMerge)
        // The cast fails unless the dialog opened by the merge is the app's progress dialog.
        val progress = ShadowDialog.getLatestDialog() as CustomProgressDialog
        waitFor { dashboard.destination() == R.id.myCreation }
        // Once the merge finishes, the progress reads 100% and the dialog has been closed.
        assertEquals("100%", progress.findViewById<TextView>(R.id.txtProgress).text.toString())
        assertFalse(progress.isShowing)
        // single() fails unless exactly one merged file exists, named Merge_ followed by digits.
        val merged = made("Merge_").single()
        assertTrue(merged.name.matches(Regex("Merge_\\d+\\.pdf")))
        // The path of the merged file reaches My Creation through its navigation arguments.
        val args = dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_dashboard)!!
            .childFragmentManager.primaryNavigationFragment!!.requireArguments()
        assertEquals(merged.path, args.getString("mergedFilePath"))
        // in the order of the list (newest first), not of the clicks
        assertEquals(listOf("Beta one", "Alpha one", "Alpha two"), pageTexts(merged))
    }

    @Test
    fun mergeRefusesFewerThanTwoLockedPdfsAndMoreThanEight() {
        // locked.pdf is protected with the app's own key, and nine plain PDFs make ten files in
        // all.
        val locked = pdf("locked.pdf", "Secret", owner = masterKey)
        (1..9).forEach { pdf("p$it.pdf", "Page $it") }
        val dashboard = startApp()
        openMergeAndSelect(dashboard, "p1.pdf")
        // With only one PDF checked, the merge click is refused with this toast and the screen
        // stays.
        dashboard.click(R.id.txtMerge)
        assertEquals("Can't Select More than 8 Files!", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.mergePdfFragment, dashboard.destination())

        dashboard.check("locked.pdf")
        assertEquals("Cannot select a password-protected PDF file!", ShadowToast.getTextOfLatestToast())
        // The refused row's checkbox is left unchecked.
        assertFalse(row(dashboard, R.id.pdfMergeRV, "locked.pdf").findViewById<CheckBox>(R.id.checkbox).isChecked)

        (2..9).forEach { dashboard.check("p$it.pdf") }
        // p2 to p8 bring the count to eight, and checking p9 is refused, so the counter stays at
        // 8.
        assertEquals("Can't Select More than 8 Files!", ShadowToast.getTextOfLatestToast())
        assertEquals("8", dashboard.findViewById<TextView>(R.id.tvSelectedFiles).text.toString())
        assertTrue(made("Merge_").isEmpty())
        assertTrue(locked.exists())
    }

    @Test
    fun mergeRefusesAPdfLockedByAnotherAppOrUnreadable() {
        // A different owner key is still detected as protected.
        pdf("foreign.pdf", "Locked", owner = "someone-else".toByteArray())
        // A text file with a .pdf name is registered so that it appears in the list.
        scan(File(documents, "broken.pdf").apply { writeText("not a PDF") })
        val dashboard = startApp()
        openMergeAndSelect(dashboard, "foreign.pdf")
        assertEquals("Cannot select a password-protected PDF file!", ShadowToast.getTextOfLatestToast())
        dashboard.check("broken.pdf")
        assertEquals("Cannot open this PDF file!", ShadowToast.getTextOfLatestToast())
        // Neither refused file counts as selected.
        assertEquals("0", dashboard.findViewById<TextView>(R.id.tvSelectedFiles).text.toString())
    }

    @Test
    fun textToPdfWritesTheTypedTextAndOpensMyCreation() {
        val dashboard = startApp()
        dashboard.click(R.id.textToPdf)
        dashboard.findViewById<EditText>(R.id.name_text_input).setText("Hello from Text to PDF")
        dashboard.click(R.id.createPdfBtn)
        // Unlike merge, the move to My Creation has already happened when the click returns.
        assertEquals(R.id.myCreation, dashboard.destination())
        val pdf = made("textPdf").single()
        // The typed text becomes the only page of a file whose name starts with textPdf.
        assertEquals(listOf("Hello from Text to PDF"), pageTexts(pdf))
        waitFor { rowViews(dashboard, R.id.myCreationRv).isNotEmpty() }
        row(dashboard, R.id.myCreationRv, pdf.name)
    }

    @Test
    fun textToPdfRefusesEmptyText() {
        val dashboard = startApp()
        dashboard.click(R.id.textToPdf)
        // Clicked with nothing typed.
        dashboard.click(R.id.createPdfBtn)
        assertEquals("Please write some text to create pdf", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.textToPdfFragment, dashboard.destination())
        assertTrue(made("textPdf").isEmpty())
    }

    /** Images tile -> Get images -> the gallery answers with two photos. */
    private fun pickTwoImages(dashboard: DashboardActivity): List<View> {
        dashboard.click(R.id.ImagesTopdf)
        assertEquals(R.id.imageToPdfFragment, dashboard.destination())
        dashboard.click(R.id.getImages)
        // The click starts a chooser for a result; its inner intent asks for images.
        val pick = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        assertEquals("image/*", pick.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        // One portrait photo of 1200 by 1600 and one landscape photo of 1600 by 1200, both plain
        // blue PNGs.
        val uris = listOf(1200 to 1600, 1600 to 1200).mapIndexed { i, (width, height) ->
            val file = File(documents, "photo$i.png")
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream(file))
            Uri.fromFile(file)
        }
        // Both photos come back in the result's ClipData, as a gallery returns a multiple
        // selection.
        val clip = ClipData.newRawUri("photos", uris[0]).apply { addItem(ClipData.Item(uris[1])) }
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        idle()
        // The create button appears once images have been received.
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.createpdf).visibility)
        return rowViews(dashboard, R.id.imageRv)
    }

    /** Photos larger than the page are scaled to fit it; each takes more than half a page, so iText puts each on a page of its own. */
    @Test
    fun imagesToPdfWritesTheChosenImagesIntoAPdf() {
        val dashboard = startApp()
        val rows = pickTwoImages(dashboard)
        assertEquals(2, rows.size)
        // Checks both rows so that both images go into the PDF.
        rows.forEach { it.findViewById<View>(R.id.imageCheckbox).performClick() }
        dashboard.click(R.id.createpdf)
        waitFor { dashboard.destination() == R.id.myCreation }
        val reader = PdfReader(made("SelectedImages").single().path)
        assertEquals(2, reader.numberOfPages)
        val page = reader.getPageSize(1)
        val images = (1..2).map { imagesOnPage(reader, it).single() }
        // Every image must lie inside the page.
        for (image in images) assertTrue("$image", image.left >= 0 && image.bottom >= 0 && image.right <= page.width && image.top <= page.height)
        // the page's width less the document's margins (595 - 2 * 36), the photos' proportions kept
        assertEquals(listOf(523 to 697, 523 to 392), images.map { Math.round(it.width) to Math.round(it.height) })
    }

    @Test
    fun imagesToPdfRefusesWhenNoImageIsChosen() {
        val dashboard = startApp()
        pickTwoImages(dashboard)
        // Images were received but none was checked.
        dashboard.click(R.id.createpdf)
        assertEquals("Please select images to create pdf", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.imageToPdfFragment, dashboard.destination())
        assertTrue(made("SelectedImages").isEmpty())
    }

    @Test
    fun myCreationListsTheAppsFilesAndOpensThemInTheReaders() {
        val report = pdf("Report.pdf", "Report", dir = appFolder)
        // Both files sit in the app folder and neither is registered, so the app finds them by
        // listing that folder.
        val notes = File(appFolder, "Notes.docx").apply { writeText("notes") }
        val dashboard = startApp()
        dashboard.click(R.id.MyCreation)
        assertEquals(R.id.myCreation, dashboard.destination())
        waitFor { rowViews(dashboard, R.id.myCreationRv).size == 2 }
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.noItemContainer).visibility)

        // A PDF opens in PdfReaderActivity with its path under FILEPATH, while a .docx opens in
        // AppActivity under FilePath, a key with different case.
        row(dashboard, R.id.myCreationRv, "Report.pdf").findViewById<View>(R.id.docDetails).performClick()
        val reader = shadowOf(dashboard).nextStartedActivity
        assertEquals(PdfReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(report.path, reader.getStringExtra("FILEPATH"))
        row(dashboard, R.id.myCreationRv, "Notes.docx").findViewById<View>(R.id.docDetails).performClick()
        val office = shadowOf(dashboard).nextStartedActivity
        assertEquals(AppActivity::class.java.name, office.component!!.className)
        assertEquals(notes.path, office.getStringExtra("FilePath"))
        // Opening each file records its path among the recent files.
        assertEquals(setOf(report.path, notes.path), app.getDatabaseInstance().recentDao().getRecent().map { it.recentPath }.toSet())
    }

    /**
     * Opens the row's options dialog and clicks option in it.
     */
    private fun DashboardActivity.option(name: String, option: Int) {
        row(this, R.id.myCreationRv, name).findViewById<View>(R.id.docOptions).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        idle()
    }

    @Test
    fun myCreationRenamesFavouritesSharesAndDeletes() {
        pdf("Report.pdf", "Report", dir = appFolder)
        val dashboard = startApp()
        dashboard.click(R.id.MyCreation)
        waitFor { rowViews(dashboard, R.id.myCreationRv).size == 1 }

        // The new name is typed without an extension, and the file keeps .pdf.
        dashboard.option("Report.pdf", R.id.renameDoc); confirm("Annual")
        assertEquals("Rename Successfully", ShadowToast.getTextOfLatestToast())
        val renamed = File(appFolder, "Annual.pdf")
        assertTrue(renamed.exists())
        waitFor { "Annual.pdf" in rows(dashboard, R.id.myCreationRv) }

        dashboard.option("Annual.pdf", R.id.favDoc); confirm()
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast())
        // The favourite is stored with the renamed path.
        assertEquals(listOf(renamed.path), app.getDatabaseInstance().favoriteDao().getFiles().map { it.filePath })

        dashboard.option("Annual.pdf", R.id.shareDoc)
        // Sharing starts a chooser; its inner intent sends the file as a content Uri.
        val share = shadowOf(dashboard).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("content", share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)

        // Deleting removes the file and its favourite entry, and the empty-list view appears.
        dashboard.option("Annual.pdf", R.id.deleteDoc); confirm()
        assertFalse(renamed.exists())
        assertTrue(app.getDatabaseInstance().favoriteDao().getFiles().isEmpty())
        waitFor { dashboard.findViewById<View>(R.id.noItemContainer).visibility == View.VISIBLE }
    }

    @Test
    fun myCreationShowsTheEmptyStateWithoutFiles() {
        val dashboard = startApp()
        dashboard.click(R.id.MyCreation)
        // With no files, the empty view is already visible when the click returns.
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.noItemContainer).visibility)
        assertTrue(rowViews(dashboard, R.id.myCreationRv).isEmpty())
    }
}
