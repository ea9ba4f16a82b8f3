/*
 * Drives the dashboard's Word-to-PDF and Slide-to-PDF flows end to end under Robolectric against a
 * local HTTPS ConversionServer. A document is written into the shared Documents folder and chosen
 * from the list. The upload service, the download service and a simulated DownloadManager are then
 * run by hand until a PDF appears in MyCreation. setUp has to install the trust store and load
 * Retrofit's platform before anything reaches the network, and tearDown undoes both. The failure
 * tests cut the network, send unreadable files, stop the task server or put a 502 gateway on its
 * port, then check the toast, the progress dialog and that no PDF was made.
 */
package com.example.alldocumentviewer

import android.app.DownloadManager
import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import com.example.alldocumentviewer.other.CustomProgressDialog
import com.example.alldocumentviewer.services.DownloadFileService
import com.example.alldocumentviewer.services.UploadingFileService
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.conversionserver.ConversionServer
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.tls.HandshakeCertificates
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WordToPdfTest {

    /**
     * These are getters, not stored values, so each access sees the application and the files as
     * they are at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val documents get() = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS).apply { mkdirs() }
    /**
     * Lists the folder again on every access, so it reflects PDFs written after the test started.
     * orEmpty covers a folder that does not exist yet, where listFiles gives null.
     */
    private val made get() = File(app.getExternalFilesDir(null), "MyCreation").listFiles().orEmpty().filter { it.extension == "pdf" }
    private lateinit var server: ConversionServer

    @Before
    fun setUp() {
        prepareDocumentsHost()
        // a fresh process: no conversion in progress
        UploadingFileService.isInProgress = false
        // The device trusts the server's certificate (a CA the user installed); JVM TLS reads this store.
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("server", ConversionServer.certificate.certificate) }
        // The store's password here must match the trustStorePassword set two lines below.
        val file = File.createTempFile("trust", ".p12").apply { deleteOnExit(); outputStream().use { store.store(it, "trust".toCharArray()) } }
        // ConversionServer.certificate is made once per process, so a default SSL context that was
        // already built with this store in an earlier test still trusts the server.
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "trust")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // Retrofit answers on the main thread as on a device: it looks for Dalvik when it first loads.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        // Passing true makes Class.forName run Platform's static initialisation now, while the
        // property still says Dalvik. The finally restores the real name even if loading throws.
        try { Class.forName("retrofit2.Platform", true, javaClass.classLoader) } finally { System.setProperty("java.vm.name", vm) }
        // Tests start online; those that need no network switch it off later, after the app has
        // started.
        network(true)
        server = ConversionServer(app.getString(R.string.baseurl)).start()
    }

    @After
    fun tearDown() {
        server.stop()
        listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType").forEach(System::clearProperty)
        // Koin's global context outlives the Robolectric application, so it must be stopped before
        // the next test's application can start it again.
        stopKoin()
    }

    /** The device is on Wi-Fi, or on no network. */
    private fun network(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Capabilities without a transport type stand for no network; adding Wi-Fi makes the
        // network usable.
        if (on) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Attached to the active network, which is the one the app's connectivity checks read.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }


    /**
     * The !! throws if the navigation graph has no current destination yet.
     */
    private fun DashboardActivity.destination() = findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id

    /** Main tile -> Choose file -> ([shown] happens while the list shows it) the row [name]. */
    private fun choose(dashboard: DashboardActivity, tile: Int, name: String, shown: () -> Unit = {}) {
        dashboard.findViewById<View>(tile).performClick()
        // Lets the navigation to the tile's screen run before its chosefile button is looked up.
        idle()
        dashboard.findViewById<View>(R.id.chosefile).performClick()
        awaitRows(dashboard, R.id.wToPDfRv, listOf(name))
        // Runs after the row is listed and before it is clicked, so a test can change the file in
        // between.
        shown()
        row(dashboard, R.id.wToPDfRv, name).performClick()
    }

    /** The system runs the service the app started: created and started with the app's intent. */
    private fun <T : Service> run(type: Class<T>): ServiceController<T> {
        // Peeking does not consume the intent; nextStartedService below does, so the following run
        // call sees the next started service.
        waitFor { shadowOf(app).peekNextStartedService()?.component?.className == type.name }
        // startCommand(0, 1) delivers the app's intent with flags 0 and start id 1.
        return Robolectric.buildService(type, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    }

    /** A service that stopped itself is destroyed by the system. */
    private fun ServiceController<*>.stoppedItself() { assertTrue(shadowOf(get()).isStoppedBySelf); destroy() }

    /** DownloadManager's part: fetch what the app enqueued into the request's destination, then say it is complete (successfully). */
    private fun downloadManagerDownloads() {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Takes the first request among ids 0 to 9; firstNotNullOf throws if the app enqueued none
        // there.
        val request = shadowOf((0L..9L).firstNotNullOf { manager.getRequest(it) })
        // Makes a real HTTPS fetch of the enqueued URI, trusted through the store installed in
        // setUp.
        val bytes = OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().use { it.body!!.bytes() }
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        // The status is set before the broadcast, so a receiver that queries the manager sees the
        // download as successful.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))
    }

    /** Chooses [document] from [tile], lets the services and the download run; returns the PDF's text. */
    private fun convert(tile: Int, document: File): String {
        scan(document)
        val dashboard = startApp()
        choose(dashboard, tile, document.name)
        val upload = run(UploadingFileService::class.java)
        // The upload service starts the download service before it stops, which is why both are
        // run before the upload is checked.
        val download = run(DownloadFileService::class.java)
        upload.stoppedItself()
        val dialog = ShadowDialog.getLatestDialog() as CustomProgressDialog
        // The progress dialog stays up while the download is pending and must be gone once the
        // download service has stopped.
        assertTrue(dialog.isShowing)
        downloadManagerDownloads()
        waitFor { dashboard.destination() == R.id.myCreation }
        download.stoppedItself()
        assertFalse(dialog.isShowing)
        awaitRows(dashboard, R.id.myCreationRv, made.map { it.name })
        // single() also checks that exactly one PDF was made; its first page holds the converted
        // text.
        return PdfTextExtractor.getTextFromPage(PdfReader(made.single().path), 1)
    }

    @Test
    fun wordToPdfConvertsTheChosenDocumentIntoMyCreation() {
        val docx = File(documents, "Report.docx")
        // A real .docx built with POI; the test server extracts its text into the PDF, so the
        // sentence comes back out.
        XWPFDocument().use { d -> d.createParagraph().createRun().setText("Quarterly figures from Word"); docx.outputStream().use(d::write) }
        assertTrue(convert(R.id.wordtoPdf, docx).contains("Quarterly figures from Word"))
    }

    @Test
    fun slideToPdfConvertsTheChosenSlidesIntoMyCreation() {
        val pptx = File(documents, "Talk.pptx")
        XMLSlideShow().use { s -> s.createSlide().createTextBox().setText("Roadmap on a slide"); pptx.outputStream().use(s::write) }
        assertTrue(convert(R.id.slideToPdf, pptx).contains("Roadmap on a slide"))
    }

    @Test
    fun withoutNetworkNothingIsUploaded() {
        // The content is not valid Word; this test never reaches conversion.
        scan(File(documents, "Report.docx").apply { writeText("words") })
        val dashboard = startApp()
        // Switched off after startup, so only the check made when a file is chosen sees the
        // missing network.
        network(false)
        choose(dashboard, R.id.wordtoPdf, "Report.docx")
        idle()
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedService())
        // the network goes between the choice and the service's start: the service's own check
        network(true)
        row(dashboard, R.id.wToPDfRv, "Report.docx").performClick()
        waitFor { shadowOf(app).peekNextStartedService() != null }
        // The click above passed the screen's check while online; going offline now reaches the
        // service's own check.
        network(false)
        run(UploadingFileService::class.java).stoppedItself()
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(made.isEmpty())
    }

    @Test
    fun aServerErrorOrAFailedUploadEndsWithTheMessageAndNoFile() {
        scan(File(documents, "Broken.docx").apply { writeText("not a Word document") })
        val dashboard = startApp()
        choose(dashboard, R.id.wordtoPdf, "Broken.docx")
        val upload = run(UploadingFileService::class.java)
        // The upload answers on another thread, so this waits for any toast to appear.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        upload.stoppedItself()
        assertEquals("Bad Request", ShadowToast.getTextOfLatestToast()) // the server could not read it
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // the task server is down: the upload fails
        server.stopTaskServer()
        // The base server still hands out tasks on the stopped task server's port, so the upload
        // connection fails.
        row(dashboard, R.id.wToPDfRv, "Broken.docx").performClick()
        val again = run(UploadingFileService::class.java)
        // The latest toast is still the earlier "Bad Request", so this waits for a different one.
        waitFor { ShadowToast.getTextOfLatestToast() != "Bad Request" }
        again.stoppedItself()
        assertEquals("Something went wrong, Please try again!", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(app).peekNextStartedService())
        assertTrue(made.isEmpty())
    }

    @Test
    fun anUploadAnsweredWithAnErrorPageEndsWithItsStatus() {
        scan(File(documents, "Report.docx").apply { writeText("words") })
        // a gateway before the task server answers the upload with its own HTML page
        val start = OkHttpClient().newCall(Request.Builder().url(app.getString(R.string.baseurl) + "v1/start").build()).execute().use { it.body!!.string() }
        server.stopTaskServer()
        // The gateway binds the stopped task server's port with the same certificate, so the app's
        // TLS handshake still succeeds.
        val gateway = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), Regex("localhost:(\\d+)").find(start)!!.groupValues[1].toInt()), 0)
        gateway.httpsConfigurator = HttpsConfigurator(HandshakeCertificates.Builder().heldCertificate(ConversionServer.certificate).build().sslContext())
        // The request body is read in full before the 502 is sent.
        gateway.createContext("/") { it.requestBody.readBytes(); it.sendResponseHeaders(502, 0); it.responseBody.use { b -> b.write("<html>Bad Gateway</html>".toByteArray()) } }
        gateway.start()
        try {
            choose(startApp(), R.id.wordtoPdf, "Report.docx")
            val upload = run(UploadingFileService::class.java)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            upload.stoppedItself()
            assertEquals("Bad Gateway", ShadowToast.getTextOfLatestToast())
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            // Frees the port even if an assertion fails.
            gateway.stop(0)
        }
    }

    @Test
    fun aDocumentThatCannotBeOpenedShowsTheErrorAndTheNextConversionStillStarts() {
        val docx = File(documents, "Report.docx").apply { writeText("words") }
        scan(docx)
        val dashboard = startApp()
        // The file is deleted after the list shows it but before the row is clicked, so opening it
        // fails.
        choose(dashboard, R.id.wordtoPdf, docx.name) { docx.delete() } // by another app
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        docx.writeText("words")
        row(dashboard, R.id.wToPDfRv, docx.name).performClick()
        // A new upload still starts after the failure.
        waitFor { shadowOf(app).peekNextStartedService()?.component?.className == UploadingFileService::class.java.name }
    }

    @Test
    fun aDashboardDestroyedBeforeTheCopyIsDoneStartsNoUploadAndDoesNotCrash() {
        scan(File(documents, "Report.docx").apply { writeText("words") })
        val dashboard = startAppController()
        val failures = uncaughtDuring {
            choose(dashboard.get(), R.id.wordtoPdf, "Report.docx")
            // the main thread runs up to the progress dialog; the copy is posted after it
            while (ShadowDialog.getLatestDialog() !is CustomProgressDialog) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(10) }
            Thread.sleep(1000)
            dashboard.pause().stop().destroy() // e.g. the system reclaims it while the app is in the background
            // Runs the queued tasks after the activity is destroyed.
            idle()
        }
        assertEquals(emptyList<Throwable>(), failures)
        assertNull(shadowOf(app).peekNextStartedService())
    }
}
