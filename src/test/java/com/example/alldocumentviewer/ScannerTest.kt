/*
 * Drives the dashboard's scanner screen under Robolectric on a host with no camera, and checks
 * what the user sees and which screen each path opens. Each test grants or withholds the camera
 * permission, opens the scanner from the main tile through openScanner, then steps the main looper
 * (idle, later, waitFor) so posted work and CameraX callbacks run before the asserts. Camera state
 * is read by reflection on the view model's fields and on ImageAnalysis's subscribed analyzer.
 * cameraRestart spots a rebinding because a new ImageAnalysis instance appears. Picks, crops and
 * effects are answered with content Uris through shadowed activity results, and most flows end by
 * checking the FileGroupModel handed to FolderContentActivity.
 */
package com.example.alldocumentviewer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.findNavController
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.isImagePickerInProgress
import com.example.alldocumentviewer.other.original
import com.example.alldocumentviewer.other.showAppOpenAd
import com.example.alldocumentviewer.scanner.CropModel
import com.example.alldocumentviewer.scanner.FileGroupModel
import com.example.alldocumentviewer.scanner.QrCodeAnalyzer
import com.example.alldocumentviewer.ui.activity.CropDocumentActivity
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.activity.EffectsActivity
import com.example.alldocumentviewer.ui.activity.FolderContentActivity
import com.example.alldocumentviewer.ui.fragments.CaptureImageCallback
import com.example.alldocumentviewer.ui.fragments.ScannerFragment
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashStatusEnum
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ScannerTest {

    /**
     * A getter, so each access returns the application Robolectric built for the running test
     * rather than one kept from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = prepareHost()

    /**
     * Stops the global Koin context so the next test's setUp can start a fresh one.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then, so
     * delayed posts such as the 1500 ms shutter re-enable or the 2000 ms QR dialog fire at a known
     * point.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)

    /**
     * The nav host's primary navigation fragment is its current destination; the cast holds only
     * while the scanner is showing, and the `!!` fails the test if the nav host fragment is
     * absent.
     */
    private fun scanner(dashboard: DashboardActivity) = dashboard.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_dashboard)!!.childFragmentManager
        .primaryNavigationFragment as ScannerFragment

    /** The analysis use case the scanner last built, once CameraX has answered (it has no camera to bind here). */
    private fun analysis(scanner: ScannerFragment) = runCatching { scanner.camViewModel.imageAnalysis }.getOrNull()

    /**
     * Reads ImageAnalysis's private analyzer field; a null result is taken to mean the analysis
     * has stopped, as decode asserts after a decoded code.
     */
    private fun analyzerOf(analysis: ImageAnalysis) = ImageAnalysis::class.java.getDeclaredField("mSubscribedAnalyzer")
        .apply { isAccessible = true }.get(analysis) as ImageAnalysis.Analyzer?

    private fun cameraField(scanner: ScannerFragment, name: String) = CameraViewModel::class.java.getDeclaredField(name)
        .apply { isAccessible = true }.get(scanner.camViewModel)

    /**
     * A restart is recognised by identity: after action, waitFor keeps stepping until a non-null
     * ImageAnalysis that is not the same instance as before is present, so an unchanged or
     * rebuilt-but-identical reference never ends the wait.
     */
    private fun cameraRestart(scanner: ScannerFragment, action: () -> Unit): ImageAnalysis {
        val before = analysis(scanner)
        action()
        waitFor { analysis(scanner).let { it != null && it !== before } }
        return analysis(scanner)!!
    }

    /** Main tile "Scanner" with the camera permission granted; returns when CameraX has answered. */
    private fun openScanner(grant: Boolean = true, start: () -> DashboardActivity = ::startApp): Pair<DashboardActivity, ScannerFragment> {
        // The permission is granted before the activity starts so the fragment finds it already
        // held; with grant false the fragment asks for it instead, and the permission test answers
        // that request.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val dashboard = start()
        dashboard.findViewById<View>(R.id.scanner).performClick()
        // The tile's navigation is posted, so the looper is drained before the destination is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.scannerFragment, dashboard.findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id)
        val scanner = scanner(dashboard)
        // Without the permission no analysis is built, so waiting for one would never end; the
        // wait is skipped in that case.
        if (grant) waitFor { analysis(scanner) != null }
        return dashboard to scanner
    }

    /**
     * Checks only the view's own visibility, unlike isShown, which used elsewhere also needs every
     * ancestor visible.
     */
    private fun shown(dashboard: DashboardActivity, id: Int) = dashboard.findViewById<View>(id).visibility == View.VISIBLE

    /** A file the user picks, as the picker hands it over: a content Uri (through the app's FileProvider). */
    private fun picked(name: String, write: (File) -> Unit): Uri {
        // also(write) lets the caller fill the file before its content Uri is made.
        val file = File(app.cacheDir, name).also(write)
        // getUriForFile throws IllegalArgumentException unless the provider's configured paths
        // cover the cache directory.
        return FileProvider.getUriForFile(app, "com.documentreader.pdf.viewer.alldocs.reader.provider", file)
    }

    /**
     * A 120 by 160 gray image; PNG is lossless, so the quality argument of 100 has no effect.
     */
    private fun png(file: File) = file.outputStream().use {
        Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    private fun nextForResult(dashboard: DashboardActivity, what: Class<*>): Intent {
        // Peeks first so nothing is consumed until the expected activity is at the head of the
        // queue; if another start is queued ahead of it, the wait does not end.
        waitFor { shadowOf(dashboard).peekNextStartedActivityForResult()?.intent?.component?.className == what.name }
        return shadowOf(dashboard).nextStartedActivityForResult.intent
    }

    private fun scanGroup(intent: Intent): FileGroupModel = intent.getParcelableExtra("FileGrpModel")!!

    private fun latestDialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    /**
     * Index 3 is the QR Code tab, fourth in the titles checked by the first test.
     */
    private fun qrTab(scanner: ScannerFragment) = cameraRestart(scanner) { scanner.binding.tabLayout.getTabAt(3)!!.select() }

    /** The result ML Kit hands to the QR analyzer's listener when it decodes [text]: the analysis stops. */
    private fun decode(analysis: ImageAnalysis, text: String) {
        // Takes the listener the QR analyzer calls on a successful decode and invokes it directly,
        // skipping ML Kit; the cast is unchecked because the function type's parameters are erased
        // at runtime.
        @Suppress("UNCHECKED_CAST")
        (QrCodeAnalyzer::class.java.getDeclaredField("barcodeListener").apply { isAccessible = true }
            .get(analyzerOf(analysis) as QrCodeAnalyzer) as (String) -> Unit)(text)
        assertNull(analyzerOf(analysis))
    }

    @Test
    fun scannerTileOpensTheCameraScreenWithItsTabsAndHeader() {
        val (dashboard, scanner) = openScanner()
        val tabs = scanner.binding.tabLayout
        // Tab titles in order, with Docs selected when the screen opens.
        assertEquals(listOf("Docs", "ID Card", "Book", "QR Code"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(listOf(R.id.txtGallery, R.id.txtFiles, R.id.txtMultiplePages, R.id.fabCamera).all { shown(dashboard, it) })
        // no camera on this host: CameraX starts, binding finds no camera and the scanner goes on without one
        assertNull(cameraField(scanner, "camera"))

        dashboard.findViewById<View>(R.id.imgFlash).performClick()
        // tv2 is the second row of the flash popup, which sets the on-flash mode and its header
        // icon.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv2).performClick()
        assertEquals(FlashStatusEnum.OnFlash, scanner.camViewModel.flashMenuItem.type)
        assertEquals(R.drawable.flash_vector, shadowOf(scanner.binding.headerLayout.imgFlash.drawable).createdFromResId)

        dashboard.findViewById<View>(R.id.imgHD).performClick()
        val rows = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        // The HD popup has three rows; picking the first sets 640 by 480 and rebuilds the
        // analysis.
        assertEquals(3, rows.childCount)
        cameraRestart(scanner) { rows.getChildAt(0).performClick() }
        assertEquals(640 to 480, scanner.camViewModel.hdModel.width to scanner.camViewModel.hdModel.height)

        dashboard.findViewById<View>(R.id.imgGrid).performClick()
        assertTrue(scanner.binding.gridLayout.root.isShown)
        dashboard.findViewById<View>(R.id.imgGrid).performClick()
        assertFalse(scanner.binding.gridLayout.root.isShown)

        // Switching cameras rebinds with the front selector, which is why a restart is awaited.
        cameraRestart(scanner) { dashboard.findViewById<View>(R.id.imgCamRotate).performClick() }
        assertEquals(CameraSelector.DEFAULT_FRONT_CAMERA, cameraField(scanner, "cameraSelector"))

        val multiple = dashboard.findViewById<TextView>(R.id.txtMultiplePages)
        multiple.performClick()
        // Multiple-pages mode is shown by the primary colour, and the page counter starts at 0.
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), multiple.currentTextColor)
        assertEquals("0", scanner.binding.txtCountImages.text.toString())

        // The cross button pops back to the main fragment once the looper has run the navigation.
        dashboard.findViewById<View>(R.id.crossbtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainFragment, dashboard.findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id)
    }

    @Test
    fun captureWithoutACameraFailsInCameraXAndSavedPhotosMakeAScanGroup() {
        val (dashboard, scanner) = openScanner()
        val shutter = dashboard.findViewById<View>(R.id.fabCamera)
        shutter.performClick()
        // The shutter is disabled for the length of a capture, so a second tap cannot start
        // another.
        assertFalse(shutter.isEnabled)
        // CameraX answers the capture request of an unbound use case with its error; the app logs it
        waitFor { ShadowLog.getLogsForTag("file**").isNotEmpty() }
        // single() also checks that exactly one message was logged under that tag.
        assertTrue(ShadowLog.getLogsForTag("file**").single().msg.startsWith("Photo capture failed: Not bound to a valid Camera"))
        // The shutter is enabled again only after 1500 ms have passed on the looper clock.
        later(1500)
        assertTrue(shutter.isEnabled)

        // what follows a saved photo (takePhoto's onImageSaved hands the file to CaptureImageCallback), in multiple-pages mode
        dashboard.findViewById<View>(R.id.txtMultiplePages).performClick()
        repeat(2) { page ->
            val photo = File(app.cacheDir, "photo$page.png").also(::png)
            // Invokes the callback as onImageSaved would, once per page, with a real PNG in the
            // cache.
            CaptureImageCallback(scanner, dashboard)(HomeModel(photo))
        }
        // Two saved pages in multiple-pages mode give a count of 2 and show the forward and back
        // controls.
        assertEquals("2", scanner.binding.txtCountImages.text.toString())
        assertTrue(shown(dashboard, R.id.forwardLayout) && shown(dashboard, R.id.txtBack))
        dashboard.findViewById<View>(R.id.imgNext).performClick()
        val group = scanGroup(nextForResult(dashboard, FolderContentActivity::class.java))
        assertEquals(2, group.numOfPages)
        // The group's folder holds exactly the two photos, under their own names.
        assertEquals(setOf("photo0.png", "photo1.png"), File(group.path).list()!!.toSet())
    }

    @Test
    fun galleryImageGoesToCropThenEffectsAndIntoAScanGroup() {
        val (dashboard, _) = openScanner()
        dashboard.findViewById<View>(R.id.txtGallery).performClick()
        // The gallery button starts a chooser and sets isImagePickerInProgress until the pick is
        // handled.
        val pick = shadowOf(dashboard).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, pick.action)
        assertTrue(isImagePickerInProgress)
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked("receipt.png", ::png)))

        // copyFile puts it in the temp folder, then the crop screen opens on its bitmap
        val crop = nextForResult(dashboard, CropDocumentActivity::class.java)
        // After the copy, original is set and the in-progress flag is cleared before the crop
        // screen opens.
        assertNotNull(original)
        assertFalse(isImagePickerInProgress)
        val cropped = picked("cropped.png", ::png)
        shadowOf(dashboard).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("CropperModel", CropModel(cropped, "cropped.png")))

        val effects = nextForResult(dashboard, EffectsActivity::class.java)
        // The effects screen receives the Uri the crop screen returned.
        assertEquals(cropped, effects.getParcelableExtra<Uri>("FilterImageUri"))
        val filtered = picked("filtered.png", ::png)
        shadowOf(dashboard).receiveResult(effects, Activity.RESULT_OK, Intent().putExtra("CropperModel", CropModel(filtered, "filtered.png")))

        // SelectedFileCopier lists the copied image; the new scan group opens
        val group = scanGroup(nextForResult(dashboard, FolderContentActivity::class.java))
        assertEquals(1, group.numOfPages)
        // The copy is checked by byte length against the filtered file the effects screen
        // returned.
        assertEquals(File(app.cacheDir, "filtered.png").length(), File(group.path, group.fileList[0].docFile!!.name).length())
    }

    @Test
    fun galleryPdfPagesBecomeAScanGroup() {
        val (dashboard, _) = openScanner()
        dashboard.findViewById<View>(R.id.txtFiles).performClick()
        val pick = shadowOf(dashboard).nextStartedActivityForResult.intent
        // The chooser wraps the real pick intent in EXTRA_INTENT, whose type limits it to PDFs.
        assertEquals("application/pdf", pick.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // newPage makes iText write the second paragraph on its own page, giving a two-page PDF.
        val pdf = picked("minutes.pdf") { file ->
            Document().apply { PdfWriter.getInstance(this, file.outputStream()); open()
                add(Paragraph("page one")); newPage(); add(Paragraph("page two")); close() }
        }
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, Intent().setData(pdf))

        val group = scanGroup(nextForResult(dashboard, FolderContentActivity::class.java))
        assertEquals(2, group.numOfPages)
        // Each PDF page is rendered to one PNG in the group's folder, so two pages give two
        // images.
        assertEquals(2, File(group.path).list()!!.count { it.endsWith(".png") })
        assertFalse(isImagePickerInProgress)
    }

    @Test
    fun aPdfWithNoPagesEndsTheProgressAndThePick() {
        val (dashboard, _) = openScanner()
        dashboard.findViewById<View>(R.id.txtFiles).performClick()
        // A PDF whose page tree has an empty kids array and a count of zero, so there is no page
        // to render.
        val pdf = picked("empty.pdf") { it.writeText("%PDF-1.4\n1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj\n" +
            "2 0 obj <</Type/Pages/Kids []/Count 0>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n") }
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(pdf))
        // With no pages the flag must still be cleared and the progress dialog dismissed.
        waitFor { !isImagePickerInProgress }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun qrFramesGoToMlKitAndAResultOpensTheQrDialog() {
        val (dashboard, scanner) = openScanner()
        val qrAnalysis = qrTab(scanner)

        // a camera frame: ML Kit's barcode decoder is a Play services module this host has not, so the
        // task fails, the failure is ignored and the frame is released
        var released = false
        (analyzerOf(qrAnalysis) as QrCodeAnalyzer).analyze(frame { released = true })
        waitFor { released }
        // A failed decode schedules nothing, so 2.5 s later no dialog has appeared.
        later(2500)
        assertNull(ShadowDialog.getLatestDialog())

        // a decoded code: two seconds later the camera is unbound and the dialog shows the text
        fun decoded(analysis: ImageAnalysis, text: String) = decode(analysis, text).also { later(2000) }
        decoded(qrAnalysis, "https://example.com/menu")
        assertEquals("https://example.com/menu", latestDialogText(R.id.txtText).text.toString())
        // Open URL dismisses the dialog, and the dismissal posts a camera start half a second
        // later, which the restart wait sees.
        val next = cameraRestart(scanner) {
            latestDialogText(R.id.txtOpenUrl).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            later(500) // the dialog's dismissal starts the QR camera again half a second later
        }
        val browser = shadowOf(dashboard).nextStartedActivity
        // The browser intent carries the decoded text as its data.
        assertEquals(Intent.ACTION_VIEW to "https://example.com/menu", browser.action to browser.dataString)

        // Cleared so the next latest dialog is the one for the second code.
        ShadowDialog.reset()
        decoded(next, "WIFI:S:home;T:WPA;P:secret;;")
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", latestDialogText(R.id.txtText).text.toString())
        latestDialogText(R.id.txtCancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Cancel closes the dialog without starting any activity.
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }

    @Test
    fun leavingTheScannerAroundAQrResultLeavesNoDialogOrCameraStartBehind() {
        val (dashboard, scanner) = openScanner()
        // Pressing the cross and draining the looper takes the app back to the main screen.
        fun leave() { dashboard.findViewById<View>(R.id.crossbtn).performClick(); idle() }
        // left before the dialog of a decoded code shows (two seconds later)
        decode(qrTab(scanner), "https://example.com/menu")
        leave()
        later(2000)
        // Leaving within the two seconds means no dialog shows when the delay ends.
        assertNull(ShadowDialog.getLatestDialog())

        // left after the dialog closed, before the QR camera starts again (half a second later)
        dashboard.findViewById<View>(R.id.scanner).performClick()
        idle()
        val again = scanner(dashboard).also { waitFor { analysis(it) != null } }
        decode(qrTab(again), "https://example.com/menu")
        later(2000)
        latestDialogText(R.id.txtCancel).performClick()
        idle()
        // Leaves in the half second between Cancel and the posted camera start; the test only
        // needs that start to throw nothing when it comes due.
        leave()
        later(500)
    }

    @Test
    fun aBookPageStillLoadingWhenTheScreenGoesTouchesNothing() {
        // The activity controller lets the test drive the lifecycle to destroy while work is
        // pending.
        val start = startAppController()
        val (dashboard, scanner) = openScanner { start.get() }
        scanner.binding.tabLayout.getTabAt(2)!!.select()
        fun page(n: Int) = CaptureImageCallback(scanner, dashboard)(HomeModel(File(app.cacheDir, "book$n.png").also(::png)))
        page(0)
        // The first page is awaited so the second is still loading when the screen is torn down.
        waitFor { scanner.binding.txtCountImages.text.toString() == "1" }
        page(1)
        val crashes = uncaughtDuring {
            // Destroyed right after the second page starts; errors reaching the uncaught handler
            // are collected instead of thrown.
            start.pause().stop().destroy()
            val end = System.currentTimeMillis() + 1000
            // A one-second wall-clock wait lets the page's loading finish after the activity is
            // gone.
            waitFor { System.currentTimeMillis() > end } // the page's loading ends meanwhile
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun eachTabShowsItsControlsAndLeavingQrRestartsTheDocumentCamera() {
        val (dashboard, scanner) = openScanner()
        val tabs = scanner.binding.tabLayout
        dashboard.findViewById<View>(R.id.txtMultiplePages).performClick()

        tabs.getTabAt(1)!!.select()
        assertTrue(scanner.binding.idCardLayout.root.isShown)
        // The ID Card tab hides the gallery and multiple-pages controls.
        assertFalse(shown(dashboard, R.id.txtGallery) || shown(dashboard, R.id.txtMultiplePages))
        val idCard = scanner.binding.idCardLayout
        assertFalse(idCard.txtIdCard.isShown)
        // Double side shows the label that asks for the front side first.
        idCard.txtDoubleSide.performClick()
        assertEquals("Front Side", idCard.txtIdCard.text.toString())
        assertTrue(idCard.txtIdCard.isShown)

        tabs.getTabAt(2)!!.select()
        assertTrue(scanner.binding.bookLayout.root.isShown)
        assertFalse(idCard.root.isShown)

        // The QR tab rebinds the camera with its analyzer, shows the overlay and hides the
        // shutter.
        cameraRestart(scanner) { tabs.getTabAt(3)!!.select() }
        assertTrue(shown(dashboard, R.id.overlay))
        assertFalse(shown(dashboard, R.id.fabCamera))

        // leaving the QR tab starts the camera again without the QR analysis
        val docs = cameraRestart(scanner) { tabs.getTabAt(0)!!.select() }
        // Returning to Docs rebinds with an analysis that is not the QR analyzer.
        assertFalse(analyzerOf(docs) is QrCodeAnalyzer)
        assertTrue(listOf(R.id.txtGallery, R.id.txtFiles, R.id.txtMultiplePages, R.id.fabCamera).all { shown(dashboard, it) })
        assertFalse(shown(dashboard, R.id.overlay))
        // the Docs tab starts in single-page mode
        assertEquals(ContextCompat.getColor(app, R.color.scanner_color), dashboard.findViewById<TextView>(R.id.txtMultiplePages).currentTextColor)
    }

    @Test
    fun cameraPermissionDeniedShowsItsDialogWithSettingsRetryAndCancel() {
        val (dashboard, scanner) = openScanner(grant = false)
        fun refuse() { // the system's permission screen answers the request
            // The request must name only the camera permission.
            val request = shadowOf(dashboard).nextStartedActivityForResult.intent
            val asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS to listOf(Manifest.permission.CAMERA), request.action to asked.toList())
            // Each refusal must show exactly one new dialog.
            val dialogs = ShadowDialog.getShownDialogs().size
            shadowOf(dashboard).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size)
        }
        // refused for good: the dialog sends the user to the app's settings
        refuse()
        // Without a rationale to show, the dialog text points to the app's settings.
        assertEquals("Please allow Camera permission in Settings manually!", latestDialogText(R.id.dialogtext).text.toString())
        latestDialogText(R.id.textOpen).performClick()
        // The flag is cleared before the app leaves for its settings screen.
        assertFalse(showAppOpenAd)
        val settings = shadowOf(dashboard).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        // Granted while in settings; coming back, even with RESULT_CANCELED, the camera starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(dashboard).receiveResult(settings, Activity.RESULT_CANCELED, null)
        waitFor { analysis(scanner) != null }

        // refused once: the dialog asks again; a second refusal, then cancel, leaves the scanner
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // With the rationale flag set, the dialog asks again instead of pointing to settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        scanner.binding.headerLayout.crossbtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The scanner is reopened so the permission is requested once more.
        dashboard.findViewById<View>(R.id.scanner).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        refuse()
        assertEquals("Please allow Camera permission to scan", latestDialogText(R.id.dialogtext).text.toString())
        // Ask again starts a new request, which is refused a second time.
        latestDialogText(R.id.textOpen).performClick()
        refuse()
        // Cancel leaves the scanner for the main screen.
        latestDialogText(R.id.txtCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainFragment, dashboard.findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id)
    }

    /** A 64x64 YUV camera frame as CameraX hands it to an analyzer. */
    private fun frame(onClose: () -> Unit): ImageProxy {
        // One plane serves Y, U and V; each getBuffer call returns a new zero-filled 4096-byte (64
        // by 64) direct buffer.
        val plane = object : Image.Plane() {
            override fun getRowStride() = 64
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.allocateDirect(64 * 64)
        }
        // The media image's close is a no-op, so only the proxy's close reports the release.
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = 64
            override fun getHeight() = 64
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane, plane, plane)
            override fun close() {}
        }
        // getPlanes is empty, so only code reading getImage sees pixel data.
        return object : ImageProxy {
            override fun close() = onClose()
            override fun getCropRect() = Rect(0, 0, 64, 64)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = 64
            override fun getWidth() = 64
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
            override fun getImage() = image
            override fun getImageInfo(): ImageInfo = object : ImageInfo {
                override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
                override fun getTimestamp() = 0L
                override fun getRotationDegrees() = 0
                override fun populateExifData(exifBuilder: ExifData.Builder) {}
            }
        }
    }
}
