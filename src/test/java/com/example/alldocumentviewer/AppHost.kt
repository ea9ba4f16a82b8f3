package com.example.alldocumentviewer

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * What a device has set up when the app starts and Robolectric has not: shared storage is mounted,
 * the app's uid is known to the package manager, and the manifest's content providers are created (Robolectric registers them but
 * creates them only when first resolved), in their init order.
 */
fun prepareHost() {
    val app = RuntimeEnvironment.getApplication()
    ShadowEnvironment.addExternalDir("sdcard")
    shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
    for (info in providers.sortedByDescending { it.initOrder }) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
    }
}
