/*
 * Lists files in two independent ways and keeps no state between calls. The first asks MediaStore
 * for entries whose stored path lies under a folder, newest modification first. It only runs once
 * PreferenceProvider.context is set. The second reads a directory straight from disk and wraps
 * each entry as an unselected HomeModel typed FILE.
 */
package com.example.alldocumentviewer.repo

import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.scanner.CamModuleType
import com.preference.provider.PreferenceProvider
import java.io.File

class Repository {

    fun getMyCreationFiles(folderPath: String): List<File> {
        val projection = arrayOf(
            MediaStore.MediaColumns.DATA,
        )
        val selection = MediaStore.MediaColumns.DATA + " like ?"
        // The trailing "/%" matches everything below the folder at any depth, e.g. "/a/b" matches
        // "/a/b/c.pdf" and "/a/b/x/y.jpg".
        val selectionArgs = arrayOf("$folderPath/%")

        val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        // With no context the resolver is null, the query is skipped and an empty list is
        // returned.
        val contentResolver: ContentResolver? = PreferenceProvider.context?.contentResolver
        val files = ArrayList<File>()
        val cursor: Cursor? = contentResolver?.query(
            MediaStore.Files.getContentUri("external"),
            projection, selection, selectionArgs, sortOrder
        )
        // use closes the cursor even if reading a row throws.
        cursor?.use {
            val pathColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            while (it.moveToNext()) {
                val filePath = it.getString(pathColumn)
                val file = File(filePath)
                files.add(file)
            }
        }
        return files
    }

    /**
     * Creates only the last missing directory level, lists files and subdirectories alike, and on
     * any exception prints it and returns whatever was collected so far.
     */
    fun getAllFilesFrom(path: String) = mutableListOf<HomeModel>().apply {
        try {
            val dirFile = File(path)
            //create
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            if (dirFile.isDirectory) {
                File(path).listFiles()?.forEach {
                    HomeModel(it, 0).apply {
                        this.isSelected = false
                        this.type = CamModuleType.FILE
                        if (it.exists()) {
                            add(this)
                        }

                    }
                }
            }
            // Kotlin orders null below any value, so items whose docFile is null end up last.
            if (size > 1) {
                sortByDescending {
                    it.docFile?.lastModified()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
