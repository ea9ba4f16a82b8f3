/*
 * Robolectric tests of the dashboard's document browser. Each test writes files with document,
 * starts the app as a returning user and opens a category tile or the search. It then checks the
 * rows and drives sorting, filtering, voice input, favourites, sharing, renaming, deleting and
 * opening. Rows are checked through awaitRows rather than read once, because the lists fill after
 * the screen opens. Outcomes are read from the files on disk, the favourite and recent tables,
 * toasts and started intents. prepareDocumentsHost runs before each test and stopKoin after it.
 */
package com.example.alldocumentviewer

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.example.alldocumentviewer.other.isFavourite
import com.example.alldocumentviewer.pdf_reader.PdfReaderActivity
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.zalratec.office.officereader.AppActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast


@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    @Before
    fun setUp() = prepareDocumentsHost()

    @After
    fun tearDown() = stopKoin()

    /**
     * Each click is followed by idle, so navigation and posted work finish before the next step.
     */
    private fun open(dashboard: DashboardActivity, tile: Int) {
        dashboard.findViewById<View>(tile).performClick()
        idle()
    }

    private fun back(dashboard: DashboardActivity) {
        dashboard.findViewById<View>(R.id.backpress).performClick()
        idle()
    }

    @Test
    fun eachTileListsItsTypeFromSharedStorageAndTheAppFolder() {
        document("Report.pdf", 2); document("Notes.docx", 3); document("Letter.doc", 4); document("Budget.xlsx", 5)
        document("Slides.pptx", 6); document("Readme.txt", 7); document("Scan.pdf", 1, inAppFolder = true)
        val dashboard = startApp()
        val nav = dashboard.findNavController(R.id.nav_host_fragment_activity_dashboard)
        // The all-files tile lists the shared-storage PDF and Office files, but neither Readme.txt
        // nor the app-folder Scan.pdf. Only the PDF tile adds Scan.pdf, ahead of Report.pdf, and
        // the text tile holds just Readme.txt.
        val expected = listOf(
            R.id.allFilesCl to listOf("Report.pdf", "Notes.docx", "Letter.doc", "Budget.xlsx", "Slides.pptx"),
            R.id.pdffileCL to listOf("Scan.pdf", "Report.pdf"),
            R.id.docsfileCL to listOf("Notes.docx", "Letter.doc"),
            R.id.excelFileCl to listOf("Budget.xlsx"),
            R.id.pptFilesCl to listOf("Slides.pptx"),
            R.id.txtFileCl to listOf("Readme.txt"))
        for ((tile, names) in expected) {
            open(dashboard, tile)
            // Opening a tile keeps the navigation on the home destination.
            assertEquals(R.id.navigation_home, nav.currentDestination!!.id)
            awaitRows(dashboard, R.id.rvDocFile, names)
            // Back returns to the tiles before the next one is opened.
            back(dashboard)
        }
        open(dashboard, R.id.pdffileCL)
        awaitRows(dashboard, R.id.rvDocFile, listOf("Scan.pdf", "Report.pdf"))
        assertEquals("PDF", dashboard.findViewById<TextView>(R.id.category).text.toString())
        val report = row(dashboard, R.id.rvDocFile, "Report.pdf")
        // Rows show a type-specific icon, checked through the drawable's resource id.
        assertEquals(R.drawable.ic_pdf_btn, shadowOf(report.findViewById<android.widget.ImageView>(R.id.docIcon).drawable).createdFromResId)
        assertTrue(report.findViewById<TextView>(R.id.fileSize).text.isNotEmpty())
        // The date must be two digits, two digits and four digits joined by hyphens.
        assertTrue(report.findViewById<TextView>(R.id.fileDate).text.matches(Regex("\\d\\d-\\d\\d-\\d{4}")))
    }

    @Test
    fun aTypeWithoutDocumentsShowsItsEmptyStateAndNothingToSort() {
        document("Notes.docx", 1)
        val dashboard = startApp()
        open(dashboard, R.id.pdffileCL)
        val empty = dashboard.findViewById<android.widget.ImageView>(R.id.noItemIcon)
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds of wall-clock time, idling the main looper between tries,
        // because the empty state appears only once loading is done.
        while (empty.visibility != View.VISIBLE && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.rvDocFile).visibility)
        assertEquals(R.drawable.ic_no_pdf, shadowOf(empty.drawable).createdFromResId)
        // Sorting with nothing listed answers with a toast instead of a new list.
        dashboard.findViewById<View>(R.id.sortDoc).performClick()
        chooseMenuItem("Sort by Name")
        assertEquals("no files to sort", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sortFilterAsYouTypeAndMic() {
        document("beta.pdf", 1); document("alpha.pdf", 3); document("gamma.pdf", 2)
        val dashboard = startApp()
        open(dashboard, R.id.pdffileCL)
        // The default listing and the date sort below expect the same order.
        awaitRows(dashboard, R.id.rvDocFile, listOf("beta.pdf", "gamma.pdf", "alpha.pdf"))
        dashboard.findViewById<View>(R.id.sortDoc).performClick()
        chooseMenuItem("Sort by Name")
        awaitRows(dashboard, R.id.rvDocFile, listOf("alpha.pdf", "beta.pdf", "gamma.pdf"))
        dashboard.findViewById<View>(R.id.sortDoc).performClick()
        chooseMenuItem("Sort by Date")
        awaitRows(dashboard, R.id.rvDocFile, listOf("beta.pdf", "gamma.pdf", "alpha.pdf"))

        // Filtering is case-insensitive and follows the typed text: "MA" matches only gamma.pdf.
        dashboard.findViewById<EditText>(R.id.editText).setText("MA")
        awaitRows(dashboard, R.id.rvDocFile, listOf("gamma.pdf"))
        dashboard.findViewById<EditText>(R.id.editText).setText("zeta")
        // The toast is read right after the text change, with no awaitRows in between.
        assertEquals("No result found", ShadowToast.getTextOfLatestToast())
        // Voice input writes the recognized word into the search field, which then filters as
        // typing does.
        speak(dashboard, R.id.mic, "alpha")
        assertEquals("alpha", dashboard.findViewById<EditText>(R.id.editText).text.toString())
        awaitRows(dashboard, R.id.rvDocFile, listOf("alpha.pdf"))
    }

    @Test
    fun sortingFewerThanTwoFilesKeepsTheList() {
        document("only.pdf", 1)
        // Uncaught failures during the block are collected and must stay empty, so sorting a
        // one-file list may neither crash nor change the list.
        val failures = uncaughtDuring {
            val dashboard = startApp()
            open(dashboard, R.id.pdffileCL)
            awaitRows(dashboard, R.id.rvDocFile, listOf("only.pdf"))
            dashboard.findViewById<View>(R.id.sortDoc).performClick()
            chooseMenuItem("Sort by Name")
            // Gives work started by the sort time to fail before the list is checked again.
            Thread.sleep(300)
            awaitRows(dashboard, R.id.rvDocFile, listOf("only.pdf"))
        }
        assertEquals(emptyList<Throwable>(), failures)
    }

    @Test
    fun fileOptionsAddAndRemoveFavouriteAndShare() {
        val report = document("Report.pdf", 1)
        val dashboard = startApp()
        open(dashboard, R.id.pdffileCL)
        awaitRows(dashboard, R.id.rvDocFile, listOf("Report.pdf"))

        val first = options(dashboard, R.id.rvDocFile, "Report.pdf")
        // The options sheet labels the favourite action "Favorites" while the file is not a
        // favourite and "Remove" once it is.
        assertEquals("Favorites", first.findViewById<TextView>(R.id.tv5).text.toString())
        first.click(R.id.favDoc)
        // Adding is confirmed in a dialog; removing, below, takes effect with no confirm step.
        confirm()
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(report.path), favouritePaths())

        val second = options(dashboard, R.id.rvDocFile, "Report.pdf")
        assertEquals("Remove", second.findViewById<TextView>(R.id.tv5).text.toString())
        second.click(R.id.favDoc)
        assertEquals("Removed From Favourite", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), favouritePaths())

        options(dashboard, R.id.rvDocFile, "Report.pdf").click(R.id.shareDoc)
        // Sharing starts a chooser that wraps an ACTION_SEND intent carrying the file as
        // EXTRA_STREAM.
        val chooser = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream URI uses the app's FileProvider authority and must read back the file's own
        // text through the content resolver.
        assertEquals("com.documentreader.pdf.viewer.alldocs.reader.provider", uri.authority)
        assertEquals("content of Report.pdf", dashboard.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun renameFollowsTheFileInFavouritesAndRecent() {
        val report = document("Report.pdf", 1)
        val dashboard = startApp()
        open(dashboard, R.id.pdffileCL)
        awaitRows(dashboard, R.id.rvDocFile, listOf("Report.pdf"))
        options(dashboard, R.id.rvDocFile, "Report.pdf").click(R.id.favDoc)
        confirm()
        // Opening the row records the file in recent, so the rename has to update that table as
        // well.
        row(dashboard, R.id.rvDocFile, "Report.pdf").performClick()

        options(dashboard, R.id.rvDocFile, "Report.pdf").click(R.id.renameDoc)
        // The rename field holds the name without its extension, and the new file keeps .pdf.
        assertEquals("Report", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etRename).text.toString())
        confirm("Summary")
        val summary = File(report.parent, "Summary.pdf")
        assertFalse(report.exists())
        assertTrue(summary.exists())
        assertEquals("Rename Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(summary.path), favouritePaths())
        assertEquals(listOf(summary.path), recentPaths())
        assertTrue(isFavourite("Summary.pdf"))
        // The new name is awaited only after the media scanner has run and the looper has idled
        // for a second.
        mediaScannerRuns()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        awaitRows(dashboard, R.id.rvDocFile, listOf("Summary.pdf"))

        options(dashboard, R.id.rvDocFile, "Summary.pdf").click(R.id.renameDoc)
        confirm("Summary")
        // Renaming to the current name is refused with a toast, and the file stays as it is.
        assertEquals("New name must be different from previous one", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteRemovesTheFileFromTheListFavouritesAndRecent() {
        val report = document("Report.pdf", 1); document("Notes.pdf", 2)
        val dashboard = startApp()
        open(dashboard, R.id.pdffileCL)
        awaitRows(dashboard, R.id.rvDocFile, listOf("Report.pdf", "Notes.pdf"))
        options(dashboard, R.id.rvDocFile, "Report.pdf").click(R.id.favDoc)
        confirm()
        // Opened once so the file has a recent entry for the delete to clear.
        row(dashboard, R.id.rvDocFile, "Report.pdf").performClick()

        val opts = options(dashboard, R.id.rvDocFile, "Report.pdf")
        assertEquals("Delete", opts.findViewById<TextView>(R.id.tv3).text.toString())
        opts.click(R.id.deleteDoc)
        confirm()
        // The delete removes the file, its row, its favourite and its recent entry.
        assertFalse(report.exists())
        assertEquals("File deleted successfully", ShadowToast.getTextOfLatestToast())
        awaitRows(dashboard, R.id.rvDocFile, listOf("Notes.pdf"))
        assertEquals(emptyList<String>(), favouritePaths())
        assertEquals(emptyList<String>(), recentPaths())
    }

    @Test
    fun deleteRemovesAFileTheMediaStoreHasNotIndexed() {
        // The file exists only in the app folder; the delete must still remove it from disk.
        val own = document("Own.pdf", 1, inAppFolder = true)
        val dashboard = startApp()
        open(dashboard, R.id.pdffileCL)
        awaitRows(dashboard, R.id.rvDocFile, listOf("Own.pdf"))
        options(dashboard, R.id.rvDocFile, "Own.pdf").click(R.id.deleteDoc)
        confirm()
        assertFalse(own.exists())
        assertEquals("File deleted successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openingADocumentStartsItsReaderAndRecordsItInRecent() {
        val report = document("Report.pdf", 1); val notes = document("Notes.docx", 2)
        val dashboard = startApp()
        open(dashboard, R.id.allFilesCl)
        awaitRows(dashboard, R.id.rvDocFile, listOf("Report.pdf", "Notes.docx"))

        row(dashboard, R.id.rvDocFile, "Report.pdf").performClick()
        val pdf = shadowOf(dashboard).nextStartedActivity
        // A PDF opens PdfReaderActivity with the path under FILEPATH.
        assertEquals(PdfReaderActivity::class.java.name, pdf.component!!.className)
        assertEquals(report.path, pdf.getStringExtra("FILEPATH"))
        assertTrue(pdf.getBooleanExtra("FromApp", false))

        row(dashboard, R.id.rvDocFile, "Notes.docx").performClick()
        val office = shadowOf(dashboard).nextStartedActivity
        // An Office file opens AppActivity with the path under FilePath, a differently spelled
        // key; both intents carry FromApp true.
        assertEquals(AppActivity::class.java.name, office.component!!.className)
        assertEquals(notes.path, office.getStringExtra("FilePath"))
        assertTrue(office.getBooleanExtra("FromApp", false))
        // Recent is ordered newest first, so the document opened last comes first.
        assertEquals(listOf(notes.path, report.path), recentPaths())
    }

    @Test
    fun searchFiltersAllDocumentsWithTheSameRowOptions() {
        document("Report.pdf", 1); val notes = document("Notes.docx", 2); document("Budget.xlsx", 3)
        val dashboard = startApp()
        open(dashboard, R.id.searchView)
        // The search entry moves to the search destination, which lists documents of every type,
        // spreadsheets included.
        assertEquals(R.id.searchFragment, dashboard.findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id)
        awaitRows(dashboard, R.id.searchreyclerview, listOf("Report.pdf", "Notes.docx", "Budget.xlsx"))
        dashboard.findViewById<EditText>(R.id.editText).setText("not")
        // "not" matches only Notes.docx, ignoring case.
        awaitRows(dashboard, R.id.searchreyclerview, listOf("Notes.docx"))
        // Search rows open the same options sheet, so favouriting works as in the category lists.
        options(dashboard, R.id.searchreyclerview, "Notes.docx").click(R.id.favDoc)
        confirm()
        assertEquals(listOf(notes.path), favouritePaths())
    }
}
