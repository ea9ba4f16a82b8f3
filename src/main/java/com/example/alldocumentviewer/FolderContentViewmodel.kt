/*
 * Holds one folder's files as observable LiveData that starts empty and is replaced whole by
 * setFileList, next to an optional group model.
 */
package com.example.alldocumentviewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.scanner.FileGroupModel

class FolderContentViewmodel : ViewModel() {
    private val _fileList = MutableLiveData<List<HomeModel>>(arrayListOf())
    val fileList: LiveData<List<HomeModel>> = _fileList

    fun setFileList(list: List<HomeModel>) {
        _fileList.value = list
    }

    /**
     * A plain field, so changing it does not notify observers.
     */
    var fileGroupModel: FileGroupModel? = null


}
