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
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.database.DatabaseClass
import com.example.alldocumentviewer.other.data
import com.example.alldocumentviewer.other.getDatabaseInstance
import com.example.alldocumentviewer.other.getPackageFolderPath
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection

/**
 * The device's media store (MediaProvider), which Robolectric does not have: its files table over
 * SQLite. Deleting a row deletes the file, as MediaProvider does.
 */
class DeviceMediaStore : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database. It lives only as long as this
     * provider instance, so each registration in prepareDocumentsHost starts with an empty table.
     */
    private val db: SQLiteDatabase by lazy {
        SQLiteDatabase.create(null).apply {
            // The columns scan() fills. _id as INTEGER PRIMARY KEY is the row id that insert
            // appends to the returned Uri.
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, date_modified INTEGER)")
        }
    }
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        db.query("files", projection, selection, args, null, null, sortOrder)
    /**
     * If the insert fails, db.insert returns -1 and the Uri ends in /-1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        // The matching rows are read before they are deleted; once the delete has run, the same
        // selection finds no paths left to remove from disk.
        db.query("files", arrayOf("_data"), selection, args, null, null, null).use { while (it.moveToNext()) File(it.getString(0)).delete() }
        return db.delete("files", selection, args)
    }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = db.update("files", values, selection, args)
    override fun getType(uri: Uri): String? = null
}

/** The host of these tests: [prepareHost], the media store, and a fresh process's database (its singletons). */
fun prepareDocumentsHost() {
    prepareHost()
    // Registered under MediaStore's authority, so the app's contentResolver calls with MediaStore
    // URIs reach this provider.
    Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
    // Clears DatabaseClass's static db field (null receiver: static), so getDatabaseInstance
    // builds a new database instead of handing back the previous test's.
    DatabaseClass::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, null)
    data = RuntimeEnvironment.getApplication().getDatabaseInstance()
    // Afterwards getSavedPaths lists only the paths scan requests made during this test.
    ShadowMediaScannerConnection.reset()
}

/** What the media scanner does with a file: a row in the media store. */
fun scan(file: File) {
    RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
        put(MediaStore.Files.FileColumns.DATA, file.path)
        put(MediaStore.Files.FileColumns.TITLE, file.nameWithoutExtension)
        put(MediaStore.Files.FileColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension))
        // MediaStore keeps DATE_MODIFIED in seconds: a lastModified of 90_500 ms is stored as 90.
        put(MediaStore.Files.FileColumns.DATE_MODIFIED, file.lastModified() / 1000)
    })
}

/** The files the app asked the media scanner to scan (after a rename) get scanned. */
fun mediaScannerRuns() = ShadowMediaScannerConnection.getSavedPaths().forEach { scan(File(it)) }

/** A document in shared storage (Documents/), modified [age] minutes ago and scanned; or in the app's folder, not scanned. */
fun document(name: String, age: Int, inAppFolder: Boolean = false): File {
    val app = RuntimeEnvironment.getApplication()
    // Files in the app's folder get no media store row, so only a listing of that folder finds
    // them.
    val folder = if (inAppFolder) File(app.getPackageFolderPath())
    else File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS)
    folder.mkdirs()
    return File(folder, name).apply {
        writeText("content of $name")
        // Age in minutes to milliseconds: age 5 sets the time 300_000 ms before now.
        setLastModified(System.currentTimeMillis() - age * 60_000L)
        if (!inAppFolder) scan(this)
    }
}

/**
 * Runs what is due on the paused main looper without moving its clock; delayed tasks keep waiting.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Depth-first, each view before its children.
 */
fun View.allViews(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).allViews() } } ?: emptySequence())

/** The rows a list shows (the empty row at position 2 of a file list is left out). */
fun rowViews(activity: Activity, listId: Int): List<View> {
    idle()
    val list = activity.findViewById<RecyclerView>(listId)
    // Nothing lays the list out in a test. A fixed 1080×6000 layout makes RecyclerView bind as
    // many rows as fit in 6000 px, so longer lists show only their first rows here.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 6000)
    // Only rows whose fileName text is empty are dropped. A row with no fileName view at all is
    // kept, since null != true.
    return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.fileName)?.text?.isEmpty() != true }
}

fun rows(activity: Activity, listId: Int) = rowViews(activity, listId).map { it.findViewById<TextView>(R.id.fileName).text.toString() }

/** Waits (background work, list diffing) until the list shows [expected]. */
fun awaitRows(activity: Activity, listId: Int, expected: List<String>) {
    val end = System.currentTimeMillis() + 5000
    // Polls every 20 ms for up to 5 s, then asserts once more so a timeout fails showing the rows
    // actually on screen.
    while (rows(activity, listId) != expected && System.currentTimeMillis() < end) Thread.sleep(20)
    assertEquals(expected, rows(activity, listId))
}

/**
 * first throws NoSuchElementException when no row has that text.
 */
fun row(activity: Activity, listId: Int, name: String, textId: Int = R.id.fileName) =
    rowViews(activity, listId).first { it.findViewById<TextView>(textId).text.toString() == name }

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
    // The roots are searched from the last listed one back, so the showing popup's ListView is
    // found before any ListView in the activity's own window.
    val list = wm.viewRootNames.map { wm.getRootView(it) }.reversed()
        .firstNotNullOf { root -> root.allViews().filterIsInstance<ListView>().firstOrNull() }
    // Throws if no item has exactly this title.
    val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
    // Goes through performItemClick with the adapter's own view and id, so the menu's item-click
    // listener runs as for a tap.
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    idle()
}

/** The mic: the speech recognizer is asked, and answers [spoken]. */
fun speak(activity: Activity, micId: Int, spoken: String) {
    activity.findViewById<View>(micId).performClick()
    // The request the mic click started; receiveResult answers it with the same intent, so the
    // activity's result callback sees its own request.
    val asked = shadowOf(activity).nextStartedActivityForResult
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
    shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
        Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(spoken)))
    idle()
}

fun recentPaths() = data!!.recentDao().getRecent().map { it.recentPath }
fun favouritePaths() = data!!.favoriteDao().getFiles().map { it.filePath }

/** What would end the app on a device: the exceptions that nothing caught, on any thread, while [block] ran. */
fun uncaughtDuring(block: () -> Unit): List<Throwable> {
    // Copy-on-write because the handler may add from any thread while the caller reads.
    val failures = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
    val before = Thread.getDefaultUncaughtExceptionHandler()
    // The default handler only receives exceptions from threads that have no handler of their own.
    // The finally restores the previous one even when block throws.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
    try {
        block()
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(before)
    }
    return failures
}

/** Lets the main looper and the app's background work run until [done] holds (20 s at most). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        // Checked before each round, so a condition that never holds fails with "timed out" after
        // 20 s instead of hanging.
        assertTrue("timed out", System.currentTimeMillis() < end)
        // idleFor moves the main looper's clock 100 ms, running delayed posts too; the real sleep
        // gives background threads time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
