package com.example.alldocumentviewer

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.database.DatabaseClass
import com.example.alldocumentviewer.other.data
import com.example.alldocumentviewer.other.getDatabaseInstance
import com.example.alldocumentviewer.other.getPackageFolderPath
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

/**
 * The device's media store (MediaProvider), which Robolectric does not have: its files table over
 * SQLite. Deleting a row deletes the file, as MediaProvider does.
 */
class DeviceMediaStore : ContentProvider() {
    private val db: SQLiteDatabase by lazy {
        SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, date_modified INTEGER)")
        }
    }
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        db.query("files", projection, selection, args, null, null, sortOrder)
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        db.query("files", arrayOf("_data"), selection, args, null, null, null).use { while (it.moveToNext()) File(it.getString(0)).delete() }
        return db.delete("files", selection, args)
    }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = db.update("files", values, selection, args)
    override fun getType(uri: Uri): String? = null
}

/** The host of these tests: [prepareHost], the media store, and a fresh process's database (its singletons). */
fun prepareDocumentsHost() {
    prepareHost()
    Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
    DatabaseClass::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, null)
    data = RuntimeEnvironment.getApplication().getDatabaseInstance()
    ShadowMediaScannerConnection.reset()
}

/** What the media scanner does with a file: a row in the media store. */
fun scan(file: File) {
    RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
        put(MediaStore.Files.FileColumns.DATA, file.path)
        put(MediaStore.Files.FileColumns.TITLE, file.nameWithoutExtension)
        put(MediaStore.Files.FileColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension))
        put(MediaStore.Files.FileColumns.DATE_MODIFIED, file.lastModified() / 1000)
    })
}

/** The files the app asked the media scanner to scan (after a rename) get scanned. */
fun mediaScannerRuns() = ShadowMediaScannerConnection.getSavedPaths().forEach { scan(File(it)) }

/** A document in shared storage (Documents/), modified [age] minutes ago and scanned; or in the app's folder, not scanned. */
fun document(name: String, age: Int, inAppFolder: Boolean = false): File {
    val app = RuntimeEnvironment.getApplication()
    val folder = if (inAppFolder) File(app.getPackageFolderPath())
    else File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS)
    folder.mkdirs()
    return File(folder, name).apply {
        writeText("content of $name")
        setLastModified(System.currentTimeMillis() - age * 60_000L)
        if (!inAppFolder) scan(this)
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun View.allViews(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).allViews() } } ?: emptySequence())

/** The rows a list shows (names; the empty row at position 2 is left out). */
fun rowViews(activity: Activity, listId: Int): List<View> {
    idle()
    val list = activity.findViewById<RecyclerView>(listId)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 6000)
    return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.fileName).text.isNotEmpty() }
}

fun rows(activity: Activity, listId: Int) = rowViews(activity, listId).map { it.findViewById<TextView>(R.id.fileName).text.toString() }

/** Waits (background work, list diffing) until the list shows [expected]. */
fun awaitRows(activity: Activity, listId: Int, expected: List<String>) {
    val end = System.currentTimeMillis() + 5000
    while (rows(activity, listId) != expected && System.currentTimeMillis() < end) Thread.sleep(20)
    assertEquals(expected, rows(activity, listId))
}

fun row(activity: Activity, listId: Int, name: String) =
    rowViews(activity, listId).first { it.findViewById<TextView>(R.id.fileName).text.toString() == name }

/** Clicks the row's options and returns the options dialog. */
fun options(activity: Activity, listId: Int, name: String): Dialog {
    row(activity, listId, name).findViewById<View>(R.id.docOptions).performClick()
    idle()
    return ShadowDialog.getLatestDialog()
}

fun Dialog.click(id: Int) { findViewById<View>(id).performClick(); idle() }

/** The confirmation dialog that is showing: optionally types [newName], then confirms. */
fun confirm(newName: String? = null) {
    val dialog = ShadowDialog.getLatestDialog()
    if (newName != null) dialog.findViewById<EditText>(R.id.etRename).setText(newName)
    dialog.click(R.id.doAction)
}

/** Picks an item of the popup menu that is showing (sort_menu). */
fun chooseMenuItem(title: String) {
    idle()
    val wm = WindowManagerGlobal.getInstance()
    val list = wm.viewRootNames.map { wm.getRootView(it) }.reversed()
        .firstNotNullOf { root -> root.allViews().filterIsInstance<ListView>().firstOrNull() }
    val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    idle()
}

/** The mic: the speech recognizer is asked, and answers [spoken]. */
fun speak(activity: Activity, micId: Int, spoken: String) {
    activity.findViewById<View>(micId).performClick()
    val asked = shadowOf(activity).nextStartedActivityForResult
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
    shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
        Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(spoken)))
    idle()
}

fun recentPaths() = data!!.recentDao().getRecent().map { it.recentPath }
fun favouritePaths() = data!!.favoriteDao().getFiles().map { it.filePath }

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    @Before
    fun setUp() = prepareDocumentsHost()

    @After
    fun tearDown() = stopKoin()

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
        val expected = listOf(
            R.id.allFilesCl to listOf("Report.pdf", "Notes.docx", "Letter.doc", "Budget.xlsx", "Slides.pptx"),
            R.id.pdffileCL to listOf("Scan.pdf", "Report.pdf"),
            R.id.docsfileCL to listOf("Notes.docx", "Letter.doc"),
            R.id.excelFileCl to listOf("Budget.xlsx"),
            R.id.pptFilesCl to listOf("Slides.pptx"),
            R.id.txtFileCl to listOf("Readme.txt"))
        for ((tile, names) in expected) {
            open(dashboard, tile)
            assertEquals(R.id.navigation_home, nav.currentDestination!!.id)
            awaitRows(dashboard, R.id.rvDocFile, names)
            back(dashboard)
        }
        open(dashboard, R.id.pdffileCL)
        awaitRows(dashboard, R.id.rvDocFile, listOf("Scan.pdf", "Report.pdf"))
        printScreen(dashboard)
        assertEquals("PDF", dashboard.findViewById<TextView>(R.id.category).text.toString())
        val report = row(dashboard, R.id.rvDocFile, "Report.pdf")
        assertEquals(R.drawable.ic_pdf_btn, shadowOf(report.findViewById<android.widget.ImageView>(R.id.docIcon).drawable).createdFromResId)
        assertTrue(report.findViewById<TextView>(R.id.fileSize).text.isNotEmpty())
        assertTrue(report.findViewById<TextView>(R.id.fileDate).text.matches(Regex("\\d\\d-\\d\\d-\\d{4}")))
    }

    @Test
    fun aTypeWithoutDocumentsShowsItsEmptyStateAndNothingToSort() {
        document("Notes.docx", 1)
        val dashboard = startApp()
        open(dashboard, R.id.pdffileCL)
        val empty = dashboard.findViewById<android.widget.ImageView>(R.id.noItemIcon)
        val end = System.currentTimeMillis() + 5000
        while (empty.visibility != View.VISIBLE && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.rvDocFile).visibility)
        assertEquals(R.drawable.ic_no_pdf, shadowOf(empty.drawable).createdFromResId)
        dashboard.findViewById<View>(R.id.sortDoc).performClick()
        chooseMenuItem("Sort by Name")
        assertEquals("no files to sort", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sortFilterAsYouTypeAndMic() {
        document("beta.pdf", 1); document("alpha.pdf", 3); document("gamma.pdf", 2)
        val dashboard = startApp()
        open(dashboard, R.id.pdffileCL)
        awaitRows(dashboard, R.id.rvDocFile, listOf("beta.pdf", "gamma.pdf", "alpha.pdf"))
        dashboard.findViewById<View>(R.id.sortDoc).performClick()
        chooseMenuItem("Sort by Name")
        awaitRows(dashboard, R.id.rvDocFile, listOf("alpha.pdf", "beta.pdf", "gamma.pdf"))
        dashboard.findViewById<View>(R.id.sortDoc).performClick()
        chooseMenuItem("Sort by Date")
        awaitRows(dashboard, R.id.rvDocFile, listOf("beta.pdf", "gamma.pdf", "alpha.pdf"))

        dashboard.findViewById<EditText>(R.id.editText).setText("MA")
        awaitRows(dashboard, R.id.rvDocFile, listOf("gamma.pdf"))
        dashboard.findViewById<EditText>(R.id.editText).setText("zeta")
        assertEquals("No result found", ShadowToast.getTextOfLatestToast())
        speak(dashboard, R.id.mic, "alpha")
        assertEquals("alpha", dashboard.findViewById<EditText>(R.id.editText).text.toString())
        awaitRows(dashboard, R.id.rvDocFile, listOf("alpha.pdf"))
    }

    @Test
    fun sortingFewerThanTwoFilesKeepsTheList() {
        document("only.pdf", 1)
        val failures = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            val dashboard = startApp()
            open(dashboard, R.id.pdffileCL)
            awaitRows(dashboard, R.id.rvDocFile, listOf("only.pdf"))
            dashboard.findViewById<View>(R.id.sortDoc).performClick()
            chooseMenuItem("Sort by Name")
            Thread.sleep(300)
            awaitRows(dashboard, R.id.rvDocFile, listOf("only.pdf"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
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
        assertEquals("Favorites", first.findViewById<TextView>(R.id.tv5).text.toString())
        first.click(R.id.favDoc)
        confirm()
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(report.path), favouritePaths())

        val second = options(dashboard, R.id.rvDocFile, "Report.pdf")
        assertEquals("Remove", second.findViewById<TextView>(R.id.tv5).text.toString())
        second.click(R.id.favDoc)
        assertEquals("Removed From Favourite", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), favouritePaths())

        options(dashboard, R.id.rvDocFile, "Report.pdf").click(R.id.shareDoc)
        val chooser = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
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
        row(dashboard, R.id.rvDocFile, "Report.pdf").performClick()

        options(dashboard, R.id.rvDocFile, "Report.pdf").click(R.id.renameDoc)
        assertEquals("Report", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etRename).text.toString())
        confirm("Summary")
        val summary = File(report.parent, "Summary.pdf")
        assertFalse(report.exists())
        assertTrue(summary.exists())
        assertEquals("Rename Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(summary.path), favouritePaths())
        assertEquals(listOf(summary.path), recentPaths())
        assertTrue(isFavourite("Summary.pdf"))
        mediaScannerRuns()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        awaitRows(dashboard, R.id.rvDocFile, listOf("Summary.pdf"))

        options(dashboard, R.id.rvDocFile, "Summary.pdf").click(R.id.renameDoc)
        confirm("Summary")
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
        row(dashboard, R.id.rvDocFile, "Report.pdf").performClick()

        val opts = options(dashboard, R.id.rvDocFile, "Report.pdf")
        assertEquals("Delete", opts.findViewById<TextView>(R.id.tv3).text.toString())
        opts.click(R.id.deleteDoc)
        confirm()
        assertFalse(report.exists())
        assertEquals("File deleted successfully", ShadowToast.getTextOfLatestToast())
        awaitRows(dashboard, R.id.rvDocFile, listOf("Notes.pdf"))
        assertEquals(emptyList<String>(), favouritePaths())
        assertEquals(emptyList<String>(), recentPaths())
    }

    @Test
    fun openingADocumentStartsItsReaderAndRecordsItInRecent() {
        val report = document("Report.pdf", 1); val notes = document("Notes.docx", 2)
        val dashboard = startApp()
        open(dashboard, R.id.allFilesCl)
        awaitRows(dashboard, R.id.rvDocFile, listOf("Report.pdf", "Notes.docx"))

        row(dashboard, R.id.rvDocFile, "Report.pdf").performClick()
        val pdf = shadowOf(dashboard).nextStartedActivity
        assertEquals(PdfReaderActivity::class.java.name, pdf.component!!.className)
        assertEquals(report.path, pdf.getStringExtra("FILEPATH"))
        assertTrue(pdf.getBooleanExtra("FromApp", false))

        row(dashboard, R.id.rvDocFile, "Notes.docx").performClick()
        val office = shadowOf(dashboard).nextStartedActivity
        assertEquals(AppActivity::class.java.name, office.component!!.className)
        assertEquals(notes.path, office.getStringExtra("FilePath"))
        assertTrue(office.getBooleanExtra("FromApp", false))
        assertEquals(listOf(notes.path, report.path), recentPaths())
    }

    @Test
    fun searchFiltersAllDocumentsWithTheSameRowOptions() {
        document("Report.pdf", 1); val notes = document("Notes.docx", 2); document("Budget.xlsx", 3)
        val dashboard = startApp()
        open(dashboard, R.id.searchView)
        assertEquals(R.id.searchFragment, dashboard.findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id)
        awaitRows(dashboard, R.id.searchreyclerview, listOf("Report.pdf", "Notes.docx", "Budget.xlsx"))
        dashboard.findViewById<EditText>(R.id.editText).setText("not")
        awaitRows(dashboard, R.id.searchreyclerview, listOf("Notes.docx"))
        options(dashboard, R.id.searchreyclerview, "Notes.docx").click(R.id.favDoc)
        confirm()
        assertEquals(listOf(notes.path), favouritePaths())
    }
}
