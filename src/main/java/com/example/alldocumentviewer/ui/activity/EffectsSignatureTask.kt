/*
 * Loads the activity's bitmap, stores it in the shared `original` value, then switches to the main
 * dispatcher either to open the signature screen or, when loading yields null, to close the
 * progress dialog and show a toast.
 */
package com.example.alldocumentviewer.ui.activity

import com.example.alldocumentviewer.other.original
import com.example.alldocumentviewer.other.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EffectsSignatureTask(
    private val activity: EffectsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.getBitmap()?.let { bitmapLoaded ->
            original = bitmapLoaded
            // The opener runs as the block itself, so it runs only after `original` is set.
            withContext(Dispatchers.Main, EffectsSignatureScreenOpener(activity))
        } ?: withContext(Dispatchers.Main) {
            // No bitmap could be loaded: close the progress dialog and report the failure
            activity.dismissProgressDialog()
            activity.showToast("Something went wrong! Please try again!")
        }
    }
}
