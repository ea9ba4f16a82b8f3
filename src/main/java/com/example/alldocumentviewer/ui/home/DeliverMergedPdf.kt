package com.example.alldocumentviewer.ui.home

import com.example.alldocumentviewer.models.HomeModel
import kotlinx.coroutines.CoroutineScope

// Hands the merged PDF's model to the listener.
internal class DeliverMergedPdf(
    private val listener: (HomeModel) -> Unit,
    private val model: HomeModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // MergePdfFiles runs this on the main thread, so the listener may touch views.
        listener.invoke(model)
    }
}
