package com.example.alldocumentviewer.ui.home

import kotlinx.coroutines.CoroutineScope

// Passes a merge failure to the error callback.
internal class MergeFailed(
    private val error: (Exception) -> Unit,
    private val exception: Exception
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the main thread, after the partial output file has been deleted.
        error.invoke(exception)
    }
}
