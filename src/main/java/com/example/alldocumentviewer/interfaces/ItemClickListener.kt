/*
 * One click callback and two delete callbacks that receive a nullable File.
 */
package com.example.alldocumentviewer.interfaces

import java.io.File

interface ItemClickListener {
    fun onItemClick()
    fun onFileDelete(file: File?)
    fun onDocFileDelete(file: File?)
}
