/*
 * Coroutine body that passes the stream and target file to copyFiles. The block given to copyFiles
 * starts UploadingFileService in the foreground with the file's name, path and a target format of
 * pdf, then lets the fragment handle conversion status.
 */
package com.example.alldocumentviewer.ui.fragments

import android.content.Intent

import androidx.core.content.ContextCompat

import com.example.alldocumentviewer.other.copyFiles
import com.example.alldocumentviewer.services.UploadingFileService

import java.io.File
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope

internal class CopyAndUploadForConversion(
    private val inputStream: InputStream,
    private val file: File?,
    private val fragment: WordToPdfFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Once the copy is done, hand the file over to the upload service
        inputStream.copyFiles(file) {
            // If the fragment has no context, the block returns early, so no service starts and
            // conversion status is never handled.
            val context = fragment.context ?: return@copyFiles
            val intent = Intent(context, UploadingFileService::class.java)
            // The file is nullable, so the name and path extras may both be null.
            intent.putExtra("FileName", file?.name)
            intent.putExtra("FilePath", file?.absolutePath)
            intent.putExtra("ConvertTo", "pdf")
            ContextCompat.startForegroundService(context, intent)
            fragment.handleConversionStatus()
        }
    }
}
