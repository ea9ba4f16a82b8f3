/*
 * One callback that receives the old and new File of a rename; either may be null.
 */
package com.example.alldocumentviewer.interfaces

import java.io.File

interface RenameListener {
    fun onRename(oldFile: File?, newFile: File?)
}
