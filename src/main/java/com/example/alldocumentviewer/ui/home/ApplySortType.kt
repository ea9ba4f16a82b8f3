/*
 * Sets the view model's ordering column to the MediaStore display-name or date-modified column for
 * a matching sort key, leaving it as it was for any other key, then posts the result of
 * docFileList() to _fileRvList.
 */
package com.example.alldocumentviewer.ui.home

import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope

internal class ApplySortType(
    private val sort: String,
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if(sort=="DISPLAY_NAME"){
            viewModel.orderedBy = MediaStore.Files.FileColumns.DISPLAY_NAME
        }else if (sort=="DATE_MODIFIED"){
            viewModel.orderedBy = MediaStore.Files.FileColumns.DATE_MODIFIED
        }
        viewModel._fileRvList.postValue(viewModel.docFileList())
    }
}
