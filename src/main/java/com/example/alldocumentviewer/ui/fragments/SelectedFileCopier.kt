/*
 * When invoked, wraps the file in an unselected HomeModel tagged with the given module type and
 * appends it to the shared copiedFiles list.
 */
package com.example.alldocumentviewer.ui.fragments

import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.scanner.CamModuleType
import java.io.File

class SelectedFileCopier(
    private val file: File,
    private val copiedFiles: ArrayList<HomeModel>,
    private val type: CamModuleType
) : () -> Unit {
    override fun invoke() {
        HomeModel(file, 0).apply {
            this.type = this@SelectedFileCopier.type
            isSelected = false

            copiedFiles.add(this)
        }
    }
}
