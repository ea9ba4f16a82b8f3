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
        for (i in imagesList) {
            File(i.docFile?.path).copyTo(File(folderPath + "/" + i.docFile?.name))
            i.docFile?.path
            i.docFile?.name
        }
        // Create folder group model
        val pdfModel =
        FileGroupModel(folderName, "Image", folderPath, time.getDate(), imagesList.size, imagesList)
        fragment.sendToContentActivity(pdfModel)
    }

}
