/*
 * Drives the document scanner under Robolectric with native graphics, so bitmaps carry real
 * pixels. A gallery photo is imported into the crop screen (retake, rotate, corner drag, filters),
 * Next hands the cropped page to the effects screen (filters, watermark, signature), and Done
 * saves it into a scan group listed by FolderContentActivity, which adds pages, shares and saves
 * one PDF. Pages are two-colour PNGs, so sampling a quarter or three quarters across shows which
 * half ended where. Robolectric only records starts for result, so opened builds each screen from
 * its recorded intent and backTo hands a finished screen's result to its caller; each step runs
 * open, act, backTo the caller, then opened on the caller.
 */
package com.example.alldocumentviewer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.resultedBitmap
import com.example.alldocumentviewer.scanner.FolderContentAdapter
import com.example.alldocumentviewer.ui.activity.*
import com.github.gcacace.signaturepad.views.SignaturePad
import com.itextpdf.text.pdf.PdfReader
import com.scanlibrary.ScanActivity
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannedPagesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The two colours differ by 160, 100 and 40 in red, green and blue, far beyond near's
     * tolerance of 12, so a sample can never match both.
     */
    private val dark = Color.rgb(40, 80, 120)
    private val light = Color.rgb(200, 180, 160)

    @Before
    fun setUp() {
        prepareDocumentsHost()
        // Granted so camera permission checks in the scanner pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After fun tearDown() = stopKoin()


    /** A photo of a page, [width] by 100, [left] and [right] halves, as the gallery hands it over. */
    private fun page(name: String, left: Int, right: Int, width: Int = 200): Uri = File(app.cacheDir, name).let { file ->
        val bitmap = Bitmap.createBitmap(IntArray(width * 100) { if (it % width < width / 2) left else right }, width, 100, Bitmap.Config.ARGB_8888)
        // PNG is lossless, so the colours read back exactly; the quality argument is ignored for
        // PNG.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A content URI whose last path segment is the file's name, which retake relies on.
        FileProvider.getUriForFile(app, "${app.packageName}.provider", file)
    }

    private fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); idle() }
    /** Draws the screen as the device does: a recycled bitmap on it throws. */
    private fun Activity.draw() = window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
    /**
     * Fails with a ClassCastException if the view holds no BitmapDrawable.
     */
    private fun Activity.shown(id: Int) = (findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap
    /**
     * x and y are fractions of the size: on a 200 by 100 page, at(0.25f, 0.5f) reads pixel (49,
     * 49), as 0.25 × 199 and 0.5 × 99 are truncated.
     */
    private fun Bitmap.at(x: Float, y: Float) = getPixel((x * (width - 1)).toInt(), (y * (height - 1)).toInt())
    /**
     * Alpha is not compared, only red, green and blue, each within 12.
     */
    private fun near(a: Int, b: Int) = listOf(Color::red, Color::green, Color::blue).all { abs(it(a) - it(b)) <= 12 }
    private fun assertColor(expected: Int, actual: Int) = assertTrue("#%x is not #%x".format(actual, expected), near(expected, actual))
    /**
     * Copies all pixels row by row and counts those that pass [test].
     */
    private fun Bitmap.count(test: (Int) -> Boolean) = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.count(test)

    /** A finger drags the crop corner at page point [from] to [to] on the crop view, laid out at 480x640 (fitCenter, inside its padding). */
    private fun CropDocumentActivity.dragCorner(from: PointF, to: PointF) {
        // A fixed 480 by 640 size makes the page-to-view mapping below known.
        val view = binding.ivPreviewCrop.apply {
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 640)
        }
        val page = shown(R.id.iv_preview_crop)
        val (w, h) = 480 - view.paddingLeft - view.paddingRight to 640 - view.paddingTop - view.paddingBottom
        // fitCenter scales by the smaller ratio: a 100 by 200 page in an unpadded 480 by 640 view
        // gets min(4.8, 3.2) = 3.2.
        val scale = min(w / page.width.toFloat(), h / page.height.toFloat())
        // A page point maps to padding plus the centring offset plus point × scale. With scale 3.2
        // and no padding the page is 320 wide and offset 80, so (3, 4) lands at (89.6, 12.8).
        // assertTrue needs the view to consume every event.
        fun touch(action: Int, p: PointF) = assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
            view.paddingLeft + (w - page.width * scale) / 2 + p.x * scale, view.paddingTop + (h - page.height * scale) / 2 + p.y * scale, 0)))
        touch(MotionEvent.ACTION_DOWN, from)
        touch(MotionEvent.ACTION_MOVE, to)
        touch(MotionEvent.ACTION_UP, to)
    }

    /** Retake in the crop screen: the photo the scanner takes in retake mode, [left] and [right] halves, comes back as its file. */
    private fun CropDocumentActivity.retake(left: Int, right: Int): Intent {
        tap(R.id.iv_retake)
        // Fails if the retake button started nothing for result.
        val retake = shadowOf(this).nextStartedActivityForResult.intent
        assertTrue(retake.getBooleanExtra("FileRetake", false))
        // Rebuilds from the URI's last segment the file page() just wrote, handed back as the
        // FileModel.
        val photo = File(app.cacheDir, page("retaken.png", left, right).lastPathSegment!!)
        shadowOf(this).receiveResult(retake, Activity.RESULT_OK, Intent().putExtra("FileModel", HomeModel(photo)))
        // The retake intent is returned so a test can start the scanner from it, as the system
        // would.
        return retake
    }

    private fun <T : Activity> Activity.opened(screen: Class<T>): Pair<Intent, T> {
        var intent: Intent? = null
        // Each check takes the next recorded start, so starts of other screens are skipped; intent
        // is a var because the lambda assigns it.
        waitFor { intent = shadowOf(this).nextStartedActivityForResult?.intent; intent?.component?.className == screen.name }
        // The intent is returned with the screen so backTo can answer the matching request.
        return intent!! to Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    }

    /** This screen finishes; its result goes back to [caller], which opened it with [intent]. */
    private fun Activity.backTo(caller: Activity, intent: Intent) {
        waitFor { isFinishing }
        // Robolectric matches the result to the request by this intent, so it must be the one the
        // caller started.
        shadowOf(caller).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        idle()
    }

    private fun scanner() = startApp().apply { tap(R.id.scanner) }

    /** Import Images in the scanner: the picked photo opens in the crop screen. */
    private fun importPage(dashboard: DashboardActivity, page: Uri): Pair<Intent, CropDocumentActivity> {
        dashboard.tap(R.id.txtGallery)
        // Answers the gallery pick with [page] as its data.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(page))
        return dashboard.opened(CropDocumentActivity::class.java)
    }

    /** Crop's Next: the scanner opens the effects screen on the cropped page. */
    private fun next(dashboard: DashboardActivity, crop: Pair<Intent, CropDocumentActivity>) = crop.second.run {
        tap(R.id.iv_next_button)
        backTo(dashboard, crop.first)
        dashboard.opened(EffectsActivity::class.java)
    }

    private fun done(caller: Activity, effects: Pair<Intent, EffectsActivity>) = effects.second.run { tap(R.id.btnDone); backTo(caller, effects.first) }

    /**
     * The default page argument writes page.png again on each call, dark left and light right;
     * returns the dashboard with the effects intent and screen.
     */
    private fun effects(page: Uri = page("page.png", dark, light)) = scanner().let { it to next(it, importPage(it, page)) }

    /** A scan group of one page, then its "Tap to add new pages": a second page through the scanner. */
    private fun pagesWithAnAddedPage(): FolderContentActivity {
        val (dashboard, screen) = effects()
        done(dashboard, screen)
        val (_, pages) = dashboard.opened(FolderContentActivity::class.java)
        val list = pages.findViewById<RecyclerView>(R.id.recyclerFiles)
        assertEquals(2, list.adapter!!.itemCount) // the page and "Tap to add new pages"
        // Child 1 is the "Tap to add new pages" item; it opens a second DashboardActivity as the
        // scanner.
        list.getChildAt(1).performClick()
        val (addIntent, scanner) = pages.opened(DashboardActivity::class.java)
        assertTrue(addIntent.getBooleanExtra("FileAlreadyExist", false))
        // The second page swaps the colours so it differs from the first.
        done(scanner, next(scanner, importPage(scanner, page("second.png", light, dark))))
        // The scanner finishes after Done, and its result adds the page to the group: three items
        // with the add item.
        scanner.backTo(pages, addIntent)
        assertEquals(3, list.adapter!!.itemCount)
        return pages
    }

    @Test
    fun cropRetakesRotatesMovesACornerFiltersAndNextHandsTheCroppedPageToEffects() {
        val dashboard = scanner()
        val (intent, crop) = importPage(dashboard, page("receipt.png", dark, light))
        // The imported page shows dark on the left, as written.
        assertColor(dark, crop.shown(R.id.iv_preview_crop).at(0.25f, 0.5f))

        val retake = crop.retake(light, dark)
        // Starts a dashboard from the retake intent, as the system would; it must open on the
        // scanner fragment.
        val retaking = Robolectric.buildActivity(DashboardActivity::class.java, retake).setup()
        val nav = retaking.get().findNavController(R.id.nav_host_fragment_activity_dashboard)
        assertEquals(R.id.scannerFragment, nav.currentDestination!!.id)
        // After popping the scanner, a pause and resume must not open it again.
        nav.popBackStack(); retaking.pause().resume(); idle()
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id) // the retake opens the scanner once
        // The crop screen now shows the retaken page, light on the left.
        assertColor(light, crop.shown(R.id.iv_preview_crop).at(0.25f, 0.5f))

        crop.tap(R.id.iv_Rotate_Doc)
        // Rotation runs with the button disabled; it is enabled again when done.
        waitFor { crop.binding.ivRotateDoc.isEnabled }
        val rotated = crop.shown(R.id.iv_preview_crop)
        // Rotation swaps the sides: 200 by 100 becomes 100 by 200.
        assertEquals(100 to 200, rotated.width to rotated.height)
        assertColor(light, rotated.at(0.5f, 0.25f)) // the left half is on top
        crop.dragCorner(PointF(3f, 4f), PointF(25f, 50f)) // the top-left corner

        crop.tap(R.id.iv_ocv_black)
        // The filtered page shows in a separate view once ready.
        waitFor { crop.binding.ivCroped.visibility == View.VISIBLE }
        val (_, effects) = next(dashboard, intent to crop)
        val page = effects.shown(R.id.imgFilter)
        // Moving the top-left corner from (3, 4) to (25, 50) crops the 100 by 200 page to 100 - 25
        // by 200 - 50, that is 75 by 150.
        assertEquals(75 to 150, page.width to page.height)
        assertColor(Color.WHITE, page.at(0.5f, 0.2f)) // black and white
        assertColor(Color.BLACK, page.at(0.5f, 0.8f))
    }

    @Test
    fun retakeAfterAFilterShowsTheRetakenPageAndTheScreenDraws() {
        val (_, crop) = importPage(scanner(), page("receipt.png", dark, light))
        crop.tap(R.id.iv_ocv_black)
        waitFor { crop.binding.ivCroped.visibility == View.VISIBLE }
        crop.retake(light, dark)
        crop.draw()
        assertTrue(crop.binding.ivPreviewCrop.isShown)
        assertColor(light, crop.shown(R.id.iv_preview_crop).at(0.25f, 0.5f))
    }

    @Test
    fun aRetakeInTheCropScreenOfEditThenBackLeavesTheEffectsPageDrawable() {
        val effects = effects().second.second
        effects.tap(R.id.txtEdit)
        val (intent, crop) = effects.opened(CropDocumentActivity::class.java)
        crop.retake(light, dark)
        crop.tap(R.id.iv_back)
        crop.backTo(effects, intent)
        effects.draw()
    }

    @Test
    fun aLongPageIsShrunkForTheCropScreenInItsShape() {
        val (_, crop) = importPage(scanner(), page("long.png", dark, light, width = 3800))
        val shown = crop.shown(R.id.iv_preview_crop)
        // A 3800 by 100 page is halved on each side, keeping its 38 to 1 shape.
        assertEquals(1900 to 50, shown.width to shown.height)
    }

    @Test
    fun cropFiltersWorkOnTheUnfilteredPageAndOriginalTakesItBack() {
        val (_, crop) = importPage(scanner(), page("receipt.png", dark, light))
        val unfiltered = crop.unfilteredBitmap!!
        for ((button, filter) in listOf(R.id.iv_color to ScanActivity::getMagicColorBitmap,
            R.id.iv_sharp_black to ScanActivity::getGrayBitmap, R.id.iv_ocv_black to ScanActivity::getBWBitmap)) {
            val filtered = filter(unfiltered)!!
            crop.tap(button)
            // sameAs compares size, config and every pixel.
            waitFor { crop.binding.ivCroped.visibility == View.VISIBLE && crop.shown(R.id.iv_croped).sameAs(filtered) }
        }
        // Original hides the filtered view at once, and the preview holds the unfiltered page.
        crop.tap(R.id.iv_original)
        assertEquals(View.GONE, crop.binding.ivCroped.visibility)
        assertTrue(crop.shown(R.id.iv_preview_crop).sameAs(unfiltered))
    }

    @Test
    fun effectsFilterAndWatermarkRefusingEmptyTextGoIntoTheListedPage() {
        val (dashboard, screen) = effects()
        val effects = screen.second
        val thumbs = effects.findViewById<RecyclerView>(R.id.recyclerEffects)
        assertEquals(4, thumbs.adapter!!.itemCount)
        thumbs.getChildAt(3).findViewById<View>(R.id.circularImage).performClick() // B&W
        assertColor(Color.BLACK, effects.shown(R.id.imgFilter).at(0.25f, 0.5f))
        assertColor(Color.WHITE, effects.shown(R.id.imgFilter).at(0.75f, 0.5f))

        effects.tap(R.id.txtWatermark)
        val dialog = ShadowDialog.getLatestDialog().apply { click(R.id.txtOk) } // no text: refused, the dialog stays
        // One assert checks both the toast and that the dialog is still showing.
        assertEquals("Please enter a watermark" to true, ShadowToast.getTextOfLatestToast() to dialog.isShowing)
        dialog.apply { findViewById<EditText>(R.id.edtWatermark).setText("DRAFT") }.click(R.id.txtOk)
        assertEquals("Remove Watermark", effects.findViewById<TextView>(R.id.txtWatermark).text.toString())
        done(dashboard, screen)
        val (_, pages) = dashboard.opened(FolderContentActivity::class.java)
        val saved = BitmapFactory.decodeFile(File(pages.fileGroupModel!!.path).listFiles()!!.single().path)
        // the unfiltered page under the grey text
        assertColor(dark, saved.at(0.05f, 0.1f))
        // More than 200 pixels match neither half's colour: the watermark text.
        assertTrue(saved.count { !near(it, dark) && !near(it, light) } > 200)
    }

    @Test
    fun aDrawnSignatureIsPlacedOnThePageAndTheCombinedImageReturns() {
        val effects = effects(page("white.png", Color.WHITE, Color.WHITE)).second.second
        effects.tap(R.id.txtSignature)
        val (intent, place) = effects.opened(SaveSignatureImageActivity::class.java)
        place.tap(R.id.imgSave)
        assertEquals("No Signature to Save!", ShadowToast.getTextOfLatestToast())
        place.tap(R.id.imgAddSignature)
        val (drawIntent, draw) = place.opened(ActivityAddSignature::class.java)
        val pad = draw.findViewById<SignaturePad>(R.id.signaturePad)
        // Thirteen events 20 ms apart along a straight line from (40, 60) to (220, 156), down
        // first and up last.
        fun stroke() = (0..12).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 12 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            pad.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, 40f + i * 15, 60f + i * 8, 0))
        }
        stroke()
        draw.tap(R.id.txtReset)
        assertTrue(pad.isEmpty)
        draw.tap(R.id.color_pick) // blue
        stroke()
        draw.tap(R.id.imgSignatureDone)
        draw.backTo(place, drawIntent)
        place.tap(R.id.imgSave)
        place.backTo(effects, intent)
        val signed = effects.shown(R.id.imgFilter)
        // The same object, not just equal pixels.
        assertTrue(signed === resultedBitmap)
        assertTrue(signed.count { Color.blue(it) > 150 && Color.red(it) < 100 } > 50)
        // More than a quarter of the pixels stay pure white, so the page is still there under the
        // signature.
        assertTrue(signed.count { it == Color.WHITE } > signed.width * signed.height / 4)
    }

    @Test
    fun pagesListAddsOpensSharesAndSavesOnePdfThatMyCreationShows() {
        val pages = pagesWithAnAddedPage()
        val list = pages.findViewById<RecyclerView>(R.id.recyclerFiles)
        list.getChildAt(1).findViewById<View>(R.id.imagePdf).performClick()
        val again = pages.opened(EffectsActivity::class.java)
        // Reads the adapter's list on each call, so it sees the page that done() put in place.
        fun second() = (list.adapter as FolderContentAdapter).geFileGrpList()[1].docFile!!
        // The effects screen gets the second page's file, matched by name.
        assertEquals(second().name, again.first.getParcelableExtra<Uri>("FilterImageUri")!!.lastPathSegment)
        done(pages, again) // the edited page replaces it, in the group's folder
        assertEquals(pages.fileGroupModel!!.path, second().parent)

        // a page that cannot be read: no PDF is made of the others
        val saved = second().readBytes()
        second().writeText("not an image")
        // Cleared so the peek below sees only what this share starts.
        shadowOf(pages).clearNextStartedActivities()
        pages.tap(R.id.imgShare)
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        // peek does not consume the start, unlike nextStartedActivity.
        assertNull(shadowOf(pages).peekNextStartedActivity())
        second().writeBytes(saved)

        pages.tap(R.id.imgShare)
        waitFor { shadowOf(pages).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val share = shadowOf(pages).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Two pages, one per page image; the add item adds none.
        assertEquals(2, PdfReader(app.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)!!)).numberOfPages)

        pages.tap(R.id.imgSavePdf)
        waitFor { shadowOf(pages).peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name }
        // The PDF lies under MyCreation in the app's external files, named after the group.
        val pdf = File(app.getExternalFilesDir(null), "MyCreation/${pages.fileGroupModel!!.name}.pdf")
        assertEquals(2, PdfReader(pdf.path).numberOfPages)
        // The Dashboard started by saving is built from its intent; it must list the PDF and get
        // isFromFolderContent in its arguments.
        val creation = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(pages).nextStartedActivity).setup().get()
        awaitRows(creation, R.id.myCreationRv, listOf(pdf.name))
        val arguments = creation.findNavController(R.id.nav_host_fragment_activity_dashboard).currentBackStackEntry!!.arguments!!
        assertTrue(arguments.getBoolean("isFromFolderContent"))
    }

    @Test
    fun anAddedPageIsTheGroupsCopyAndAnEmptiedListKeepsItsAddPageItem() {
        val pages = pagesWithAnAddedPage()
        val adapter = pages.findViewById<RecyclerView>(R.id.recyclerFiles).adapter as FolderContentAdapter
        // Destructuring takes the first two items, the first page and the added one; the third is
        // the add item.
        val (first, added) = adapter.geFileGrpList()
        assertEquals(pages.fileGroupModel!!.path, added.docFile!!.parent)
        // An emptied list given one page must still end with the add item, whose docFile is null.
        adapter.clearList()
        adapter.addNewFileModel(first)
        assertEquals(listOf(first.docFile, null), adapter.geFileGrpList().map { it.docFile }) // the page, then "Tap to add new pages"
    }
}
