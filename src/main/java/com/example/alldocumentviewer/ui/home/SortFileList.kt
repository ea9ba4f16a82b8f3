package com.example.alldocumentviewer.ui.home

import com.example.alldocumentviewer.models.HomeModel

import kotlinx.coroutines.CoroutineScope

internal class SortFileList(
    private val value: String,
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only "name" and "date" sort. Other values, or a list that has no value yet, leave the
        // list unchanged.
        if (value == "name") {
            // Get current list
            val currentList = viewModel._fileRvList.value ?: return

            // Remove viewType 2 items
            val filtered = ArrayList(currentList.filter { it.viewType != 2 })

            // Sort by name if needed
            if (filtered.size > 1) {
                // viewType 2 rows are removed before sorting, and a single one is re-added at
                // index 2. Lists of fewer than two entries get none.
                filtered.sortWith(ByNameComparator<HomeModel>())
            }

            // Insert a viewType 2 item at position 2
            if (filtered.size >= 2) filtered.add(2, HomeModel(null, 2))

            // Post to LiveData
            viewModel._fileRvList.postValue(filtered)
        } else if (value == "date") {
            // Get current list
            val currentList = viewModel._fileRvList.value ?: return

            // Remove viewType 2 items
            val filtered = ArrayList(currentList.filter { it.viewType != 2 })

            // Sort by date if needed
            if (filtered.size > 1) {
                // Newest first, with the same viewType 2 placement as the name branch.
                filtered.sortWith(ByDateComparator<HomeModel>())
            }

            // Insert a viewType 2 item at position 2
            if (filtered.size >= 2) filtered.add(2, HomeModel(null, 2))

            // Post to LiveData
            viewModel._fileRvList.postValue(filtered)
        }
    }
}
