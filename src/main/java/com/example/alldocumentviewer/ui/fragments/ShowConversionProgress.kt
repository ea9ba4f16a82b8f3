/*
 * Coroutine body that builds a CustomProgressDialog only while the fragment has an activity,
 * stores it on the fragment so it can be dismissed later, then shows it as non-cancelable.
 */
package com.example.alldocumentviewer.ui.fragments

import com.example.alldocumentviewer.other.CustomProgressDialog

import kotlinx.coroutines.CoroutineScope

internal class ShowConversionProgress(
    private val fragment: WordToPdfFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.activity?.let {
            fragment.progressDialog = CustomProgressDialog(it)
            fragment.progressDialog?.apply {
                setCancelable(false)
                show()
            }
        }
    }
}
