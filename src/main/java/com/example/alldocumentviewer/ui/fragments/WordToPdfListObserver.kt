/*
 * Coroutine body that observes the fragment's view model through the view lifecycle owner. Each
 * showProgress value switches the progress bar between visible and gone, and each fileRvList
 * update goes to the adapter if one is set.
 */
package com.example.alldocumentviewer.ui.fragments

import android.view.View

import kotlinx.coroutines.CoroutineScope

internal class WordToPdfListObserver(
    private val fragment: WordToPdfFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewmodel.showProgress.observe(fragment.viewLifecycleOwner) { show ->
            fragment.binding.progressBar.visibility =
                if (show) View.VISIBLE else View.GONE
        }

        fragment.viewmodel.fileRvList.observe(fragment.viewLifecycleOwner) {
            fragment.adapter?.setFileList(it)
        }
    }
}
