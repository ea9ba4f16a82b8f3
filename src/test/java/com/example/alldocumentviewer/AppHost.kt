package com.example.alldocumentviewer

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.activity.StartActivity
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

/**
 * What a device has set up when the app starts and Robolectric has not: shared storage is mounted,
 * with the public folders (Download, Documents, ...) in it,
 * the app's uid is known to the package manager, the manifest's content providers are created
 * (Robolectric registers them but creates them only when first resolved), in their init order, and
 * the process-wide statics that earlier tests in this JVM left are new again: androidx.startup has
 * initialized nothing, ProcessLifecycleOwner counts no activity, ML Kit has no context yet,
 * FileProvider knows no roots (they are in this test's folders).
 */
fun prepareHost() {
    val app = RuntimeEnvironment.getApplication()
    // Clearing the singleton makes androidx.startup run its initializers again for this test's
    // application.
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // Picks the single static field of type MlKitContext, whatever that field is named.
    MlKitContext::class.java.declaredFields.single { it.type == MlKitContext::class.java }.apply { isAccessible = true }.set(null, null)
    val process = ProcessLifecycleOwner.get()
    // Zero counters with both flags true is the state before any activity has started.
    for ((field, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
        ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(process, value)
    }
    ShadowEnvironment.addExternalDir("sdcard")
    // Public folders then resolve under the mounted sdcard folder.
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    // Lets lookups from the app's uid to a package name find this app.
    shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
    // Providers with a higher initOrder are created first, as on a device.
    for (info in providers.sortedByDescending { it.initOrder }) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
    }
}

/** Prints the texts that an activity's screen shows, in layout order (what a user would read). */
fun printScreen(activity: Activity) {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        // A hidden view and everything inside it are skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    // Runs pending main-looper tasks so that posted text updates are on screen.
    shadowOf(Looper.getMainLooper()).idle()
    walk(activity.window.decorView)
    println("[${activity.javaClass.simpleName}] " + texts.joinToString(" | "))
}

/**
 * The app's start as a returning user does it: StartActivity from the launcher, consent, start
 * (all-files access is granted), then the DashboardActivity it opens, showing MainFragment.
 */
fun startApp(): DashboardActivity = startAppController().get()

fun startAppController(): ActivityController<DashboardActivity> {
    val app = RuntimeEnvironment.getApplication()
    // Marks the launch as not the first, which is the returning user's path.
    app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).apply()
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
    val startController = Robolectric.buildActivity(StartActivity::class.java, launcher).setup()
    val start = startController.get()
    val consent = start.findViewById<View>(R.id.privacy_chk)
    if (consent.isShown) consent.performClick() // shown until consent is given once
    start.findViewById<View>(R.id.startButton).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // Fails the test with this message if the start button opened no activity.
    val next = checkNotNull(shadowOf(start).nextStartedActivity) { "StartActivity opened nothing" }
    // Built from the intent StartActivity sent, so its extras reach the dashboard.
    val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup()
    startController.pause().stop() // covered by the Dashboard
    shadowOf(Looper.getMainLooper()).idle()
    return dashboard
}
