/*
 * Holds a folder's name, path, a count defaulting to 0, and its files.
 */
package com.example.alldocumentviewer.models

import java.io.File

data class FolderModel(
    var name : String?,
    var realPath : String,
    var count: Int = 0,
    val files : MutableList<File>
)
