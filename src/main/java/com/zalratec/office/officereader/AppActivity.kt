/*
 * Shows a document as plain text: a title, a details line and a selectable body that scrolls, all
 * built in code. The path comes from the FilePath extra, and the lowercased extension picks the
 * route. Text files are read on the main thread up to 1 MiB, and Office files are extracted with
 * Apache POI on the IO dispatcher. Any other file shows only its size and a note. Read errors
 * become the body text rather than exceptions.
 */
package com.zalratec.office.officereader

import android.os.Bundle
import android.text.format.Formatter
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.extractor.ExtractorFactory
import java.io.File

// Opens a document other than a PDF: extras "FilePath" (absolute path) and "FromApp";
// Word, Excel and PowerPoint files are read with Apache POI, text files directly
class AppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives null, shown as "No document" with "File not found".
        val file = intent.getStringExtra("FilePath")?.let { File(it) }

        val padding = dp(16)
        val title = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(padding, padding, padding, padding / 2)
            text = file?.name ?: "No document"
        }
        val details = TextView(this).apply {
            setPadding(padding, 0, padding, padding / 2)
        }
        val content = TextView(this).apply {
            setPadding(padding, padding / 2, padding, padding)
            setTextIsSelectable(true)
        }

        when {
            file == null || !file.isFile -> details.text = "File not found"
            // Extensions are compared in lower case, so Notes.TXT is read as text. A name without
            // a dot has an empty extension and goes to the last branch.
            file.extension.lowercase() in TEXT_EXTENSIONS -> {
                details.text = Formatter.formatShortFileSize(this, file.length())
                content.text = readText(file)
            }
            file.extension.lowercase() in OFFICE_EXTENSIONS -> {
                details.text = Formatter.formatShortFileSize(this, file.length())
                // lifecycleScope cancels this when the activity is destroyed, and withContext
                // resumes on the main thread before content is set.
                lifecycleScope.launch { content.text = withContext(Dispatchers.IO) { readOffice(file) } }
            }
            else -> details.text = Formatter.formatShortFileSize(this, file.length()) +
                    " - preview of .${file.extension} files is not available"
        }

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(details)
            // Height 0 with weight 1 gives the ScrollView all the height left below the title and
            // details.
            addView(ScrollView(this@AppActivity).apply { addView(content) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)
    }

    private fun readText(file: File): String = try {
        file.inputStream().use { input ->
            val bytes = ByteArray(minOf(file.length(), MAX_TEXT_BYTES).toInt())
            var read = 0
            // read may return fewer bytes than requested, hence the loop. A -1 before the buffer
            // fills, as when the file shrank, ends it, and only the bytes actually read are
            // decoded.
            while (read < bytes.size) {
                val n = input.read(bytes, read, bytes.size - read)
                if (n < 0) break
                read += n
            }
            // A cut inside a multi-byte character decodes as a replacement character.
            String(bytes, 0, read, Charsets.UTF_8)
        }
    } catch (e: Exception) {
        "Cannot read the file: ${e.message}"
    }

    private fun readOffice(file: File): String = try {
        // The factory chooses an extractor for the file, and use closes it once the text is taken.
        ExtractorFactory.createExtractor(file).use { it.text }
    } catch (e: Exception) {
        "Cannot read the file: ${e.message}"
    }

    /**
     * For example, 16 dp at density 2.625 is 42 px; toInt truncates.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        private val TEXT_EXTENSIONS = setOf("txt", "text", "csv", "log", "json", "xml", "md", "html", "htm", "rtf")
        private val OFFICE_EXTENSIONS = setOf("doc", "docx", "xls", "xlsx", "ppt", "pptx")
        private const val MAX_TEXT_BYTES = 1024L * 1024L
    }
}
