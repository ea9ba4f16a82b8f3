package com.example.alldocumentviewer.ui.home

import com.example.alldocumentviewer.other.getProgressPercentage
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

// Reports the merge progress as a percentage of the pages processed so far.
internal class ShowMergeProgress(
    private val onProgressUpdate: ((Int) -> Unit)?,
    private val currentPage: AtomicReference<Int?>,
    private val totalPages: AtomicReference<Int?>
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Both counters must be non-null. Without a callback nothing runs and the result is null.
        return onProgressUpdate?.invoke(getProgressPercentage(currentPage.get()!!, totalPages.get()!!))
    }
}
