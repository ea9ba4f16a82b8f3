/*
 * Tests the dashboard's Recent and Favourites screens under Robolectric: how they are reached, row
 * order, search, sorting, the mic, rename and remove, and the empty state. Tests seed the app's
 * recent and favourite tables through data's DAOs before startApp, so the screens load that state
 * when opened. Each click is followed by idling the main looper, and lists or empty views are
 * awaited because they fill after the click returns. Rename must carry the new path into both
 * tables, while remove drops only the entry and leaves the file on disk.
 */
package com.example.alldocumentviewer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.example.alldocumentviewer.database.FavoriteTable
import com.example.alldocumentviewer.database.RecentTable
import com.example.alldocumentviewer.other.data
import com.example.alldocumentviewer.other.isFavourite
import com.example.alldocumentviewer.pdf_reader.PdfReaderActivity
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecentFavouritesTest {

    @Before
    fun setUp() = prepareDocumentsHost()

    @After
    fun tearDown() = stopKoin()

    /**
     * Idling after the click lets navigation and fragment work settle before the next lookup.
     */
    private fun open(dashboard: DashboardActivity, id: Int) {
        dashboard.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Fails with a NullPointerException if the nav controller has no current destination.
     */
    private fun destination(dashboard: DashboardActivity) =
        dashboard.findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id

    /**
     * Each file gets time 1000 + its index, so the last argument is the newest: opened(alpha,
     * gamma, beta) stores alpha 1000, gamma 1001, beta 1002, and Recent lists beta, gamma, alpha.
     */
    private fun opened(vararg files: File) = files.forEachIndexed { i, f -> data!!.recentDao().insertRecent(RecentTable(f.path, 1000L + i)) }

    /**
     * The Favourites list shows the last inserted first: favourite(notes, report) lists Report.pdf
     * above Notes.docx.
     */
    private fun favourite(vararg files: File) = files.forEach { data!!.favoriteDao().insertFile(FavoriteTable(it.path, it.name)) }

    /**
     * Polls for up to five seconds, idling the main looper and sleeping 20 ms between checks so
     * results posted from other threads land; on timeout the assert fails with the visibility
     * seen.
     */
    private fun awaitVisible(view: View) {
        val end = System.currentTimeMillis() + 5000
        while (view.visibility != View.VISIBLE && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun recentTileListsTheDocumentsOpenedNewestFirstAndOpensThem() {
        val report = document("Report.pdf", 1); document("Notes.docx", 2); document("Budget.xlsx", 3)
        val dashboard = startApp()
        open(dashboard, R.id.allFilesCl)
        awaitRows(dashboard, R.id.rvDocFile, listOf("Report.pdf", "Notes.docx", "Budget.xlsx"))
        row(dashboard, R.id.rvDocFile, "Report.pdf").performClick()
        row(dashboard, R.id.rvDocFile, "Notes.docx").performClick()
        open(dashboard, R.id.backpress)

        open(dashboard, R.id.recentFileCl)
        assertEquals(R.id.navigation_recent, destination(dashboard))
        awaitRows(dashboard, R.id.rvRecentFile, listOf("Notes.docx", "Report.pdf"))
        // Drops the readers started by the two clicks above, which would otherwise come out of
        // nextStartedActivity first.
        shadowOf(dashboard).clearNextStartedActivities()
        row(dashboard, R.id.rvRecentFile, "Report.pdf").performClick()
        val reader = shadowOf(dashboard).nextStartedActivity
        assertEquals(PdfReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(report.path, reader.getStringExtra("FILEPATH"))
    }

    @Test
    fun recentSearchSortMicAndEmptyState() {
        val beta = document("beta.pdf", 3); val alpha = document("alpha.docx", 1); val gamma = document("gamma.xlsx", 2)
        opened(alpha, gamma, beta)
        val dashboard = startApp()
        open(dashboard, R.id.recentFileCl)
        awaitRows(dashboard, R.id.rvRecentFile, listOf("beta.pdf", "gamma.xlsx", "alpha.docx"))
        val search = dashboard.findViewById<EditText>(R.id.editTextFav)
        search.setText("MA")
        awaitRows(dashboard, R.id.rvRecentFile, listOf("gamma.xlsx"))
        search.setText("")
        open(dashboard, R.id.sortDoc)
        chooseMenuItem("Sort by Name")
        awaitRows(dashboard, R.id.rvRecentFile, listOf("alpha.docx", "beta.pdf", "gamma.xlsx"))
        open(dashboard, R.id.sortDoc)
        // By date the order follows the values given to document, alpha 1, gamma 2, beta 3,
        // smallest first.
        chooseMenuItem("Sort by Date")
        awaitRows(dashboard, R.id.rvRecentFile, listOf("alpha.docx", "gamma.xlsx", "beta.pdf"))
        speak(dashboard, R.id.mic, "beta")
        assertEquals("beta", search.text.toString())
        awaitRows(dashboard, R.id.rvRecentFile, listOf("beta.pdf"))
        // A search with no match toasts, shows noRecent and hides the list.
        search.setText("zeta")
        assertEquals("No result found", ShadowToast.getTextOfLatestToast())
        awaitVisible(dashboard.findViewById(R.id.noRecent))
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.rvRecentFile).visibility)
    }

    @Test
    fun recentRenameFollowsTheFileRemoveAndDeletedFilesAreNotListed() {
        val report = document("Report.pdf", 1); val notes = document("Notes.docx", 2)
        opened(notes, report); favourite(report)
        val dashboard = startApp()
        open(dashboard, R.id.recentFileCl)
        awaitRows(dashboard, R.id.rvRecentFile, listOf("Report.pdf", "Notes.docx"))

        options(dashboard, R.id.rvRecentFile, "Report.pdf").click(R.id.renameDoc)
        confirm("Summary")
        val summary = File(report.parent, "Summary.pdf")
        awaitRows(dashboard, R.id.rvRecentFile, listOf("Summary.pdf", "Notes.docx"))
        assertEquals(listOf(summary.path), favouritePaths())

        val opts = options(dashboard, R.id.rvRecentFile, "Notes.docx")
        // In Recent the third option reads Remove, not a delete.
        assertEquals("Remove", opts.findViewById<TextView>(R.id.tv3).text.toString())
        opts.click(R.id.deleteDoc)
        awaitRows(dashboard, R.id.rvRecentFile, listOf("Summary.pdf"))
        assertTrue(notes.exists())
        assertEquals(listOf(summary.path), recentPaths())

        summary.delete()
        open(dashboard, R.id.backpress)
        open(dashboard, R.id.recentFileCl)
        awaitVisible(dashboard.findViewById(R.id.noRecent))
    }

    @Test
    fun favouritesFromTheTileAndTheDrawerListThemAndRemoveOne() {
        val report = document("Report.pdf", 1); val notes = document("Notes.docx", 2)
        favourite(notes, report)
        val dashboard = startApp()
        open(dashboard, R.id.fvtCl)
        assertEquals(R.id.navigation_favorite, destination(dashboard))
        awaitRows(dashboard, R.id.rvFavFile, listOf("Report.pdf", "Notes.docx"))
        open(dashboard, R.id.backpress)

        open(dashboard, R.id.bookmark)
        assertEquals(R.id.navigation_favorite, destination(dashboard))
        awaitRows(dashboard, R.id.rvFavFile, listOf("Report.pdf", "Notes.docx"))
        row(dashboard, R.id.rvFavFile, "Report.pdf").performClick()
        assertEquals(report.path, shadowOf(dashboard).nextStartedActivity.getStringExtra("FILEPATH"))
        assertEquals(listOf(report.path), recentPaths())

        val opts = options(dashboard, R.id.rvFavFile, "Report.pdf")
        assertEquals("Remove", opts.findViewById<TextView>(R.id.tv3).text.toString())
        opts.click(R.id.deleteDoc)
        awaitRows(dashboard, R.id.rvFavFile, listOf("Notes.docx"))
        options(dashboard, R.id.rvFavFile, "Notes.docx").click(R.id.deleteDoc)
        awaitVisible(dashboard.findViewById(R.id.noFavIcon))
        assertEquals(emptyList<String>(), favouritePaths())
    }

    @Test
    fun favouritesSearchSortMicAndRenameFollowsTheFile() {
        val day = 24 * 60
        val beta = document("beta.pdf", 2 * day); val alpha = document("alpha.docx", 40 * day); val gamma = document("gamma.xlsx", 400 * day)
        favourite(alpha, gamma, beta); opened(beta)
        val dashboard = startApp()
        open(dashboard, R.id.fvtCl)
        awaitRows(dashboard, R.id.rvFavFile, listOf("beta.pdf", "gamma.xlsx", "alpha.docx"))
        val search = dashboard.findViewById<EditText>(R.id.editTextFav)
        search.setText("ph")
        awaitRows(dashboard, R.id.rvFavFile, listOf("alpha.docx"))
        search.setText("")
        open(dashboard, R.id.sortDoc)
        chooseMenuItem("Sort by Name")
        awaitRows(dashboard, R.id.rvFavFile, listOf("alpha.docx", "beta.pdf", "gamma.xlsx"))
        open(dashboard, R.id.sortDoc)
        chooseMenuItem("Sort by Date")
        awaitRows(dashboard, R.id.rvFavFile, listOf("gamma.xlsx", "alpha.docx", "beta.pdf"))
        speak(dashboard, R.id.mic, "gam")
        awaitRows(dashboard, R.id.rvFavFile, listOf("gamma.xlsx"))
        search.setText("")
        awaitRows(dashboard, R.id.rvFavFile, listOf("gamma.xlsx", "alpha.docx", "beta.pdf"))

        options(dashboard, R.id.rvFavFile, "beta.pdf").click(R.id.renameDoc)
        confirm("delta")
        val delta = File(beta.parent, "delta.pdf")
        awaitRows(dashboard, R.id.rvFavFile, listOf("gamma.xlsx", "alpha.docx", "delta.pdf"))
        assertTrue(isFavourite("delta.pdf"))
        assertEquals(listOf(delta.path), recentPaths())
    }
}
