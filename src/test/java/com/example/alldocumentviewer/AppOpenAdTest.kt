/*
 * Robolectric test that leaving the app and returning tries an app open ad, shows no dialog when
 * none is available, and leaves the dashboard resumed. prepareHost resets the
 * ProcessLifecycleOwner counters that earlier tests left. stopKoin ends the Koin context the app
 * started, so the next test can start its own.
 */
package com.example.alldocumentviewer

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    @Before
    fun setUp() = prepareHost()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun returningToTheAppTriesAnAppOpenAdAndShowsNothingWithoutOne() {
        // The controller, not the activity, is kept so the test can drive the dashboard's
        // lifecycle.
        val dashboard = startAppController()
        dashboard.pause().stop()
        // ProcessLifecycleOwner reports the stop only after a short delay, so a full second is
        // idled before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)

        dashboard.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        // No dialog appeared, neither an ad nor the full-screen background dialog put up behind an
        // app open ad.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(Lifecycle.State.RESUMED, dashboard.get().lifecycle.currentState)
    }
}
