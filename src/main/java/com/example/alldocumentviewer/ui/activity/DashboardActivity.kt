/*
 * Hosts the main screen: it builds the layout from its binding, gets a navigation controller from
 * the nav host fragment, and links the side drawer's menu items to destinations, dialogs and
 * outside intents. Launch extras read in onCreate are kept in three flags, and onResume uses each
 * one once to open the scanner or creation screen. A back press goes first to the optional
 * onBackPressed callback that a fragment may set. If nothing handles it there, the activity closes
 * the drawer, shows a rating or exit dialog on the main screen, or navigates up. The two
 * sendBackToContentActivity overloads finish with a result that carries the chosen model.
 */
package com.example.alldocumentviewer.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.ActivityDashboardBinding
import com.example.alldocumentviewer.localization.AppLocalizationActivity
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.notification.NotificationActivity
import com.example.alldocumentviewer.other.backAndPause
import com.example.alldocumentviewer.other.exitDialogue
import com.example.alldocumentviewer.other.handleVisibility
import com.example.alldocumentviewer.other.hideSystemUI
import com.example.alldocumentviewer.other.ratingDialog
import com.example.alldocumentviewer.other.shareApplication
import com.example.alldocumentviewer.other.showAppOpenAd
import com.example.alldocumentviewer.other.toolbarImageResId
import com.example.alldocumentviewer.scanner.FileGroupModel
import com.example.alldocumentviewer.ui.home.HomeViewModel
import com.google.android.material.navigation.NavigationView
import com.preference.PowerPreference
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardActivity : LocalizationActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate before any other use, so reading it earlier throws.
     */
    lateinit var b: ActivityDashboardBinding
    /**
     * Set from the "FileAlreadyExist" extra, and onResume clears it when it acts on it.
     */
    private var fromContentActivity = false
    private var isFromFolderContentActivity = false
    private lateinit var navController: NavController

    /**
     * A fragment may set this hook. Returning true means the fragment handled the back press and
     * handlebackpress does nothing more; null or false falls through to the default handling.
     */
    var onBackPressed: (() -> Boolean)? = null

    /**
     * Resolved lazily through Koin on first access.
     */
    val viewModel by viewModel<HomeViewModel>()

    /**
     * Set from the "FileRetake" extra and cleared in onResume once it has been used.
     */
    private var retakeAction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that views inflate with it; API 31 and
        // above get the dynamic theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTheme(R.style.DynamicTheme)
        } else {
            setTheme(R.style.Theme_AllDocumentViewer)
        }
        super.onCreate(savedInstanceState)
        b = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(b.root)

        fullScreenCall()
        // A TextView must be selected for marquee scrolling to run.
        b.topBar.barTitle.isSelected = true

        // A missing extra or a null intent both give false.
        fromContentActivity = intent?.getBooleanExtra("FileAlreadyExist", false) ?: false
        retakeAction = intent?.getBooleanExtra("FileRetake", false) ?: false
        isFromFolderContentActivity = intent?.getBooleanExtra("isFromFolderContent",false)?:false

        // Fragments post the title resource and the notification button visibility to these shared
        // observables; observing with this activity ties the updates to its lifecycle.
        toolbarImageResId.observe(this) { resId ->
            b.topBar.barTitle.setText(resId)
        }

        handleVisibility.observe(this) { visibility ->
            b.topBar.notificationButton.visibility = visibility
        }

        // The NEW_NOTIFICATION preference picks the icon. onResume repeats this check so that the
        // icon updates after returning from another screen.
        val isRecievedNotification = PowerPreference.getDefaultFile().getBoolean("NEW_NOTIFICATION")
        if (isRecievedNotification) {
            b.topBar.notificationButton.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_notification1,
                    null
                )
            )
        } else {
            b.topBar.notificationButton.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_notification,
                    null
                )
            )
        }

        b.topBar.notificationButton.setOnClickListener { startActivity(Intent(this,NotificationActivity::class.java)) }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_dashboard)
        // The !! throws if the layout has no fragment with this id.
        navController = navHostFragment!!.findNavController()

        drawerNavigationMethod()

        b.navCustomMenu.bookmark.setOnClickListener {
             navController.navigate(R.id.navigation_favorite)
            b.drawerLayout.close()
        }
        b.navCustomMenu.appLang.setOnClickListener {
            b.drawerLayout.close()
            val intent = Intent(this, AppLocalizationActivity::class.java)
            startActivity(intent)
        }

        b.navCustomMenu.shareApp.setOnClickListener {
            // The flag is cleared before leaving for another screen, and onResume sets it back to
            // true on return.
            showAppOpenAd = false
            shareApplication()
            b.drawerLayout.close()
        }

        b.navCustomMenu.rateUs.setOnClickListener {
            showAppOpenAd = false
            ratingDialog {
                it.dismiss()
            }
            b.drawerLayout.close()
        }
        b.navCustomMenu.moreApp.setOnClickListener {
            val apiStoreDeveloper = "https://play.google.com/store/apps/developer?id=Sample+Dev+Studio"
            val viewIntent = Intent("android.intent.action.VIEW")
            viewIntent.data = Uri.parse(apiStoreDeveloper)
            // Restricting the view intent to the store app's package sends it straight there, with
            // no chooser.
            viewIntent.setPackage("com.android.vending")
            startActivity(viewIntent)
        }
        b.navCustomMenu.privacyPolicy.setOnClickListener {
            showAppOpenAd = false
            // No package is set here, so any app that can view the page may open it.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://docs.example/privacy-policy.html")
                )
            )

            b.drawerLayout.close()
        }
    }

    private fun drawerNavigationMethod() {
        b.navMenu.setNavigationItemSelectedListener(this)
        // Opens the drawer from the START edge, the same edge that handlebackpress checks.
        b.topBar.navDrawerButton.setOnClickListener { b.drawerLayout.openDrawer(GravityCompat.START) }
        animateNavigationDrawer()
    }

    private fun animateNavigationDrawer() {
        b.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            @SuppressLint("ClickableViewAccessibility")
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Shrink the main content and shift it along with the opening drawer
                val ratio = 0.7f
                // Scale runs from 1 when closed to 0.7 when fully open. Example: with slideOffset
                // 1, a 300 px drawer and a 1000 px main layout, offset is 300, offSetScalable is
                // 1000 × 0.3 = 300 and finalOffset is 150. Scaling about the centre already moves
                // the left edge in by 150, so adding 150 puts it at 300, on the drawer's edge.
                val scale = 1 - slideOffset * (1 - ratio)
                val offset = drawerView.width * slideOffset
                val offSetScalable = b.mainLayout.width * (1 - scale)
                val finalOffset = offset - offSetScalable / 2
                b.mainLayout.scaleX = scale
                b.mainLayout.scaleY = scale
                b.mainLayout.translationX = finalOffset
                // The empty listener makes the main layout clickable, so taps that no child
                // handles are consumed there.
                b.mainLayout.setOnClickListener { }
            }

        })
    }

    /**
     * Every drawer item only closes the drawer; returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        b.drawerLayout.closeDrawer(GravityCompat.START)
        b.drawerLayout.close()
        return true
    }

    fun handlebackpress() {
        // The result is null when no callback is set, which counts as not handled.
        val result = onBackPressed?.invoke()
        if (result != true) {
            val currentDestination = navController.currentDestination
            when (currentDestination?.id) {
                R.id.mainFragment -> {
                    when {
                        // On the main screen an open drawer is closed first. If IS_RATE is unset
                        // it is read as false and the rating dialog is shown, and that dialog's
                        // callback finishes all activities in this task. Otherwise the exit dialog
                        // is shown.
                        b.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                            b.drawerLayout.closeDrawer(GravityCompat.START)
                        }

                        !PowerPreference.getDefaultFile().getBoolean("IS_RATE", false) -> {
                            ratingDialog {
                                finishAffinity()
                            }
                        }
                        else -> {
                            exitDialogue()
                        }
                    }
                }
                else -> {
                    // Any other destination goes up one level in the graph.
                    navController.navigateUp()
                }
            }
            // Runs after every path here, but not when the callback consumed the back press.
            backAndPause()
        }
    }

    /**
     * super is not called, so the system's default finish never runs and every back press goes
     * through handlebackpress.
     */
    override fun onBackPressed() {
        handlebackpress()
    }

    override fun onResume() {
        super.onResume()
        showAppOpenAd = true
        window?.let { it.hideSystemUI() }
        val isRecievedNotification =
            PowerPreference.getDefaultFile().getBoolean("NEW_NOTIFICATION")
        if (isRecievedNotification) {
            b.topBar.notificationButton.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_notification1,
                    null
                )
            )
        } else {
            b.topBar.notificationButton.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_notification,
                    null
                )
            )
        }
        // Only the first true flag acts, checked in this order. Each flag is cleared before
        // navigating so that a later resume does not push the destination again, and the matching
        // boolean is passed on in the bundle.
        if (fromContentActivity) {
            fromContentActivity = false
            val bundle = Bundle()
            bundle.putBoolean("FileAlreadyExist", true)
            getNavController().navigate(R.id.scannerFragment, bundle)
        } else if (retakeAction) {
            retakeAction = false
            val bundle = Bundle()
            bundle.putBoolean("FileRetake", true)
            getNavController().navigate(R.id.scannerFragment, bundle)
        }else if (isFromFolderContentActivity) {
            isFromFolderContentActivity = false
            val bundle = Bundle()
            bundle.putBoolean("isFromFolderContent", true)
            getNavController().navigate(R.id.myCreation, bundle)
        }
    }

    private fun getNavController(): NavController {
        // Finds the controller by the nav host's view id; this is the same graph that
        // navController holds.
        return findNavController(R.id.nav_host_fragment_activity_dashboard)
    }

    /**
     * Returns the model under "FileGrpModel" with RESULT_OK and finishes, so the activity that
     * started this one for a result receives it.
     */
    fun sendBackToContentActivity(model: FileGroupModel) {
        val resultIntent = Intent()
        resultIntent.putExtra("FileGrpModel", model)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Same as the overload above, but the key is "FileModel".
     */
    fun sendBackToContentActivity(model: HomeModel) {
        val resultIntent = Intent()
        resultIntent.putExtra("FileModel", model)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    fun fullScreenCall() {
        // Hides the navigation bar. Immersive sticky lets a swipe show it for a moment, after
        // which it hides again on its own.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
