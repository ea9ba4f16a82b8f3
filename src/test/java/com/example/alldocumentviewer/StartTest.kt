/*
 * Runs the launch path under Robolectric: StartActivity's consent screen, then whichever activity
 * it starts next, depending on all-files access, the isFirstLaunch flag in MyPrefs and a
 * notification title in the launch intent. This state is set before the activity is built, through
 * the shadow AppOpsManager and notFirstLaunch's preference write, so StartActivity finds it when
 * start is pressed. Each started activity is taken from the shadow and built by hand from that
 * intent to carry the flow on.
 */
package com.example.alldocumentviewer

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.findNavController
import com.example.alldocumentviewer.localization.AppLocalizationActivity
import com.example.alldocumentviewer.notification.NotificationActivity
import com.example.alldocumentviewer.other.FirebaseBroadcastReceiver
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.activity.StartActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = prepareHost()

    @After
    fun tearDown() = stopKoin()

    /**
     * The same action and category the home screen uses to launch the app.
     */
    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, StartActivity::class.java)

    /**
     * Sets the all-files-access app op for this app's uid; MODE_IGNORED leaves access off,
     * MODE_ALLOWED grants it.
     */
    private fun allFilesAccess(mode: Int) {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.strOpToOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE),
            app.applicationInfo.uid, app.packageName, mode)
    }

    /**
     * apply writes to disk later, but the in-memory preferences show the new value at once.
     */
    private fun notFirstLaunch() =
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).apply()

    /** Consent, then start: the permission step, then the Dashboard with MainFragment's tiles. */
    private fun consentAndStart(intent: Intent = launcherIntent()): StartActivity {
        val start = Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()
        // The privacy box is ticked before start; without it the screen stays put and shows a
        // toast.
        start.findViewById<CheckBox>(R.id.privacy_chk).performClick()
        start.findViewById<View>(R.id.startButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return start
    }

    @Test
    fun startGoesThroughPermissionToDashboardAndATileNavigates() {
        notFirstLaunch()
        // Without all-files access, start leads to the system settings screen for it.
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        val start = consentAndStart()
        printScreen(start)
        val settings = shadowOf(start).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Result code 0 carries no grant; only the mode set just before changes what StartActivity
        // sees.
        shadowOf(start).receiveResult(settings.intent, 0, null)
        val next = shadowOf(start).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        printScreen(dashboard)
        val nav = dashboard.findNavController(R.id.nav_host_fragment_activity_dashboard)
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
        // Every main tile must be visible on the first dashboard screen.
        for (tile in listOf(R.id.allFilesCl, R.id.pdffileCL, R.id.docsfileCL, R.id.excelFileCl, R.id.pptFilesCl,
            R.id.txtFileCl, R.id.fvtCl, R.id.recentFileCl, R.id.searchView, R.id.mergePdf, R.id.MyCreation,
            R.id.pdfToImages, R.id.textToPdf, R.id.ImagesTopdf, R.id.wordtoPdf, R.id.slideToPdf, R.id.addPassword,
            R.id.removePassword, R.id.scanner)) {
            assertEquals(View.VISIBLE, dashboard.findViewById<View>(tile).visibility)
        }
        dashboard.findViewById<View>(R.id.textToPdf).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.textToPdfFragment, nav.currentDestination!!.id)
        printScreen(dashboard)
    }

    @Test
    fun firstLaunchAsksTheLanguageThenOpensDashboard() {
        // isFirstLaunch is left unset, so the language screen comes first.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val start = consentAndStart()
        val next = shadowOf(start).nextStartedActivity
        assertEquals(AppLocalizationActivity::class.java.name, next.component!!.className)

        val languages = Robolectric.buildActivity(AppLocalizationActivity::class.java, next).setup().get()
        val list = languages.findViewById<RecyclerView>(R.id.rvLanguages)
        // Measured and laid out so the RecyclerView binds rows; before that
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        languages.findViewById<View>(R.id.checkbtn).performClick()
        // Confirming a language clears the first-launch flag and opens the dashboard.
        assertFalse(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("isFirstLaunch", true))
        assertEquals(DashboardActivity::class.java.name, shadowOf(languages).nextStartedActivity.component!!.className)
        // The fourth row is expected to set French, which a fresh dashboard then uses.
        assertEquals("fr", Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            .resources.configuration.locales[0].language)
    }

    @Test
    fun notificationLaunchShowsTheReceivedNotification() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        notFirstLaunch()
        // The receiver is fed the extras before launch, and a launch intent with the same title
        // opens the notification screen.
        FirebaseBroadcastReceiver().onReceive(app, Intent().putExtra("title", "Update").putExtra("body", "New tools"))
        val start = consentAndStart(launcherIntent().putExtra("title", "Update"))
        val next = shadowOf(start).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, next.component!!.className)
        val notification = Robolectric.buildActivity(NotificationActivity::class.java, next).setup().get()
        assertEquals("Update", notification.findViewById<TextView>(R.id.notificationTitle).text.toString())
        assertEquals("New tools", notification.findViewById<TextView>(R.id.notificationBody).text.toString())
    }

    @Test
    fun startWithoutConsentStaysAndAsks() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        notFirstLaunch()
        val start = Robolectric.buildActivity(StartActivity::class.java, launcherIntent()).setup().get()
        start.findViewById<View>(R.id.startButton).performClick()
        // Without consent nothing starts, and the toast asks for the policy.
        assertNull(shadowOf(start).nextStartedActivity)
        assertEquals("please accept privacy policy to continue", ShadowToast.getTextOfLatestToast())
    }
}
