/*
 * Writes a copy of the PDF held by reader to unlockedPath through a PdfStamper. It then shows a
 * toast on the main thread.
 */
package com.example.alldocumentviewer.ui.home

import android.widget.Toast
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.preference.provider.PreferenceProvider
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Saves an unprotected copy of the opened PDF to the given path.
internal class SaveUnlockedPdf(
    private val reader: PdfReader,
    private val unlockedPath: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val output = FileOutputStream(unlockedPath)
        // If the stamper cannot be created, the stream and reader are closed and the partial file
        // is deleted before rethrowing. No empty output file is left behind.
        val stamper = try {
            PdfStamper(reader, output)
        } catch (e: Exception) {
            output.close()
            reader.close()
            File(unlockedPath).delete()
            throw e
        }
        // Closing the stamper writes the copy to output. The reader is closed only afterwards
        // because the stamper reads from it.
        stamper.close()
        reader.close()
        // Toast needs the main thread.
        withContext(Dispatchers.Main) {
            Toast.makeText(
                PreferenceProvider.context,
                "PDF file decrypted successfully",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
