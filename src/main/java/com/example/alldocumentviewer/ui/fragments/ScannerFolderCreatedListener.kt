/*
 * Copies each chosen image into the folder that was just created, then groups them into a
 * FileGroupModel and hands it to the fragment.
 */
package com.example.alldocumentviewer.ui.fragments

import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.getDate
import com.example.alldocumentviewer.scanner.FileGroupModel
import java.io.File

internal class ScannerFolderCreatedListener(
    private val imagesList: java.util.ArrayList<HomeModel>,
    private val time: Long,
    private val fragment: ScannerFragment
) : (String, String) -> Unit {
    override fun invoke(folderPath: String, folderName: String) {
        // Copy selected file
        for (image in imagesList) {
            // copyTo is called without overwrite, so it throws if a file with that name already
            // exists in the folder.
            File(image.docFile?.path).copyTo(File(folderPath + "/" + image.docFile?.name))
        }
        // Create folder group model
        val fileGroupModel =
        FileGroupModel(folderName, "Image", folderPath, time.getDate(), imagesList.size, imagesList)
        // The group is typed "Image" and uses the constructor's time as its date and the list size
        // as its count.
        fragment.sendToContentActivity(fileGroupModel)
    }

}
