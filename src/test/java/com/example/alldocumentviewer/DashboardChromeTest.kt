/*
 * Robolectric tests of the dashboard's outer controls: the side drawer's items, language
 * switching, the rating dialog, back-press handling and the notification bell. Drawer items are
 * reached only through drawerItem, which opens the drawer with its button, lets frames draw so it
 * slides open, then taps the item. Intents the dashboard starts are taken one at a time from
 * Robolectric's queue, so each test reads them in the order they were started. The "IS_RATE"
 * preference decides whether back on the main screen asks for a rating or offers to exit, and the
 * rating dialog sets it.
 */
package com.example.alldocumentviewer

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.example.alldocumentviewer.localization.AppLocalizationActivity
import com.example.alldocumentviewer.notification.NotificationActivity
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.preference.PowerPreference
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DashboardChromeTest {

    /**
     * A getter, so each use reads the application Robolectric created for the running test rather
     * than one kept from an earlier test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = prepareHost()

    @After
    fun tearDown() = stopKoin()

    private fun DashboardActivity.drawer() = findViewById<DrawerLayout>(R.id.drawerLayout)

    /** Opens the drawer with the top bar's menu button and taps one of its items. */
    private fun DashboardActivity.drawerItem(id: Int) {
        findViewById<View>(R.id.navDrawerButton).performClick()
        settle()
        // Fails here, not at the item click, if the button or the frames drawn in settle did not
        // open the drawer.
        assertTrue(drawer().isDrawerOpen(GravityCompat.START))
        findViewById<View>(id).performClick()
        settle()
    }

    /** Lets time pass and draws the screen: the drawer slides only while frames are drawn. */
    private fun DashboardActivity.settle() {
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Three rounds of one second of main-looper time, each followed by a draw into a 1x1
        // bitmap; the draws are what move the drawer's slide forward, so idling alone would leave
        // it half open.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); window.decorView.draw(canvas) }
    }

    private fun DashboardActivity.destination() =
        findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination!!.id

    /**
     * Removes and returns the oldest intent not yet read, so two calls in a row return two
     * different starts.
     */
    private fun DashboardActivity.nextIntent(): Intent = shadowOf(this).nextStartedActivity

    /**
     * Returns the most recently created dialog even after it has been dismissed, so the tests
     * fetch it again after each drawer tap.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun bellIcon(dashboard: DashboardActivity) =
        shadowOf(dashboard.findViewById<ImageView>(R.id.notificationButton).drawable).createdFromResId

    /**
     * An unset flag reads as not rated.
     */
    private fun isRated() = PowerPreference.getDefaultFile().getBoolean("IS_RATE", false)

    @Test
    fun drawerItemsOpenFavouritesLanguagesAndSendTheirIntents() {
        val dashboard = startApp()
        dashboard.drawerItem(R.id.shareApp)
        val share = dashboard.nextIntent()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // The share text has to end with the store details query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}"))

        dashboard.drawerItem(R.id.moreApp)
        val more = dashboard.nextIntent()
        assertEquals(Intent.ACTION_VIEW, more.action)
        assertEquals("com.android.vending", more.`package`)
        assertEquals("/store/apps/developer", more.data!!.path)

        dashboard.drawerItem(R.id.privacyPolicy)
        val privacy = dashboard.nextIntent()
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("/privacy-policy.html", privacy.data!!.path)

        dashboard.drawerItem(R.id.appLang)
        assertEquals(AppLocalizationActivity::class.java.name, dashboard.nextIntent().component!!.className)

        dashboard.drawerItem(R.id.bookmark)
        // Bookmark moves the nav host to the favourites screen and leaves the drawer closed.
        assertEquals(R.id.navigation_favorite, dashboard.destination())
        assertFalse(dashboard.drawer().isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun languageChosenFromTheDrawerChangesTheAppStrings() {
        val dashboard = startApp()
        assertEquals("Categories", dashboard.findViewById<TextView>(R.id.textView2).text.toString())
        dashboard.drawerItem(R.id.appLang)
        val languages = Robolectric.buildActivity(AppLocalizationActivity::class.java, dashboard.nextIntent()).setup().get()
        val list = languages.findViewById<RecyclerView>(R.id.rvLanguages)
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The row at adapter position 3 is the one the French strings checked below come from.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        languages.findViewById<View>(R.id.checkbtn).performClick()

        val next = shadowOf(languages).nextStartedActivity
        // The check button starts a new dashboard; building it from that intent gives the screen
        // the user would see next.
        val french = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        idle()
        assertEquals("Catégories", french.findViewById<TextView>(R.id.textView2).text.toString())
        assertEquals("Lecteur de documents", french.findViewById<TextView>(R.id.barTitle).text.toString())
    }

    @Test
    fun rateUsAboveFourStarsOpensTheStoreAndUpToFourSendsAFeedbackMail() {
        val dashboard = startApp()
        dashboard.drawerItem(R.id.rateUs)
        var dialog = latestDialog()
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        // At 5 stars the action button reads "submit", and tapping it sends the user to the store
        // page.
        assertEquals(app.getString(R.string.submit), dialog.findViewById<TextView>(R.id.rate).text.toString())
        dialog.click(R.id.rate)
        val store = dashboard.nextIntent()
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"), store.data)
        assertTrue(isRated())
        assertFalse(dialog.isShowing)

        // Clears the flag so the later isRated check shows that the feedback path sets it as well.
        PowerPreference.getDefaultFile().setBoolean("IS_RATE", false)
        dashboard.drawerItem(R.id.rateUs)
        dialog = latestDialog()
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 3f
        // At 3 stars the same button reads "feedback" and opens a mailto intent instead.
        assertEquals(app.getString(R.string.feedback), dialog.findViewById<TextView>(R.id.rate).text.toString())
        dialog.click(R.id.rate)
        assertEquals(Uri.parse("mailto:${app.getString(R.string.feedbackID)}"), dashboard.nextIntent().data)
        assertTrue(isRated())

        // cancel from the drawer only closes the dialog
        dashboard.drawerItem(R.id.rateUs)
        dialog = latestDialog()
        dialog.click(R.id.cancel)
        assertFalse(dialog.isShowing)
        assertFalse(dashboard.isFinishing)

        // no mail app on the device: the feedback mail is not sent and the app goes on
        shadowOf(app as android.app.Application).checkActivities(true)
        dashboard.drawerItem(R.id.rateUs)
        dialog = latestDialog()
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        dialog.click(R.id.rate)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun backPressClosesTheOpenDrawerAndNavigatesUpFromOtherScreens() {
        val dashboard = startApp()
        dashboard.findViewById<View>(R.id.navDrawerButton).performClick()
        dashboard.settle()
        assertTrue(dashboard.drawer().isDrawerOpen(GravityCompat.START))
        dashboard.onBackPressed()
        dashboard.settle()
        assertFalse(dashboard.drawer().isDrawerOpen(GravityCompat.START))
        // Closing the drawer with back must not also open the rating or exit dialog.
        assertNull(ShadowDialog.getLatestDialog())

        dashboard.findViewById<View>(R.id.fvtCl).performClick()
        idle()
        assertEquals(R.id.navigation_favorite, dashboard.destination())
        dashboard.onBackPressed()
        idle()
        // Back from a screen other than the main one navigates up to mainFragment and shows no
        // dialog.
        assertEquals(R.id.mainFragment, dashboard.destination())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun backPressOnMainScreenAsksForARatingFirstAndCancelLeavesTheApp() {
        val dashboard = startApp()
        dashboard.onBackPressed()
        idle()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        dialog.click(R.id.cancel)
        // Without a rating stored, cancel in the dialog ends the activity.
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun backPressWhenRatedAsksToExitCancelStaysAndExitEndsTheApp() {
        val dashboard = startApp()
        PowerPreference.getDefaultFile().setBoolean("IS_RATE", true)
        dashboard.onBackPressed()
        idle()
        val dialog = latestDialog()
        assertEquals(app.getString(R.string.exit), dialog.findViewById<TextView>(R.id.exit).text.toString())
        dialog.click(R.id.cancel)
        assertFalse(dialog.isShowing)
        assertFalse(dashboard.isFinishing)

        dashboard.onBackPressed()
        idle()
        // exit calls exitProcess(1): a security manager refuses the JVM's exit and reports its status
        val refused = object : SecurityException() {}
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            // Left empty so every other permission check passes, including the removal of this
            // manager in the finally block.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) { status = code; throw refused }
        })
        try {
            latestDialog().findViewById<View>(R.id.exit).performClick()
        } catch (e: SecurityException) {
            assertTrue(e === refused)
        } finally {
            // Removed in finally so the JVM can exit normally after this test even if the click
            // threw something unexpected.
            System.setSecurityManager(null)
        }
        assertEquals(1, status)
        // Before it tries to exit, the exit button moves the task to the back.
        assertTrue(shadowOf(dashboard).isTaskMovedToBack)
    }

    @Test
    fun receivedNotificationLightsTheBellAndOpeningItClearsIt() {
        val dashboard = startApp()
        assertEquals(R.drawable.ic_notification, bellIcon(dashboard))
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The dashboard is paused before the broadcast and resumed after it, so the test sees
        // whatever the bell shows once the screen comes back.
        instrumentation.callActivityOnPause(dashboard)
        // reaches the receiver through its manifest entry (Robolectric registers it without its sender permission)
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("title", "Update").putExtra("body", "New tools"))
        idle()
        instrumentation.callActivityOnResume(dashboard)
        assertEquals(R.drawable.ic_notification1, bellIcon(dashboard))

        dashboard.findViewById<View>(R.id.notificationButton).performClick()
        val notification = Robolectric.buildActivity(NotificationActivity::class.java, dashboard.nextIntent()).setup().get()
        notification.findViewById<View>(R.id.backBtn).performClick()
        instrumentation.callActivityOnPause(dashboard)
        // A pause and resume after leaving the notification screen returns the bell to its plain
        // icon.
        instrumentation.callActivityOnResume(dashboard)
        assertEquals(R.drawable.ic_notification, bellIcon(dashboard))
    }
}
