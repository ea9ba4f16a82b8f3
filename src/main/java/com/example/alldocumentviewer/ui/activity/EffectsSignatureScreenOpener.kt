package com.example.alldocumentviewer.ui.activity

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

// Runs on the main thread: hides the progress dialog and opens the signature screen.
internal class EffectsSignatureScreenOpener(
    private val activity: EffectsActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The result of the signature screen comes back through activity.resultLauncher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
        val intent = Intent(activity, SaveSignatureImageActivity::class.java)
        activity.resultLauncher.launch(intent)
    }
}
