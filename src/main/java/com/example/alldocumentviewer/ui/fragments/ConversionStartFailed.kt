/*
 * Coroutine body for a failed conversion start: it dismisses the fragment's progress dialog, then
 * shows a short error toast unless the fragment has no context.
 */
package com.example.alldocumentviewer.ui.fragments

import android.widget.Toast

import kotlinx.coroutines.CoroutineScope

internal class ConversionStartFailed(
    private val fragment: WordToPdfFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.progressDialog?.dismiss()
        Toast.makeText(fragment.context ?: return, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show()
    }
}
