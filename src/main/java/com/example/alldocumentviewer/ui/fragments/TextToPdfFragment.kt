/*
 * Turns the text typed into one input field into a single-paragraph PDF written with iText into
 * the app's package folder. After writing, it asks the media scanner to index that folder and
 * navigates to the creations screen. The text watcher only warns about length and never trims the
 * text, and the button refuses empty input.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.FragmentTextToPdfBinding
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.log
import com.example.alldocumentviewer.other.scanMediaFile
import com.example.alldocumentviewer.other.showToast
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream

class TextToPdfFragment : Fragment() {
    lateinit var binding: FragmentTextToPdfBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextToPdfBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nameTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No implementation needed
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the toast on every edit once the text reaches 3000 characters, for example
                // when typing the 3000th character and each one after it. The text itself is not
                // cut.
                if ((s != null && s.length > 2999)) {
                    context?.let {
                        it.showToast(
                            "Limit Reached"
                        )
                    }
                }
            }
        })
        binding.createPdfBtn.setOnClickListener {
            // Only an empty string is refused, so text made only of spaces still produces a PDF.
            if (binding.nameTextInput.text.toString().isEmpty()) {
                Toast.makeText(context, "Please write some text to create pdf", Toast.LENGTH_SHORT)
                    .show()
            } else {
                createPdfFromText()
            }
        }
    }

    private fun createPdfFromText() {
        val document = Document()
        val packageFolderPath = context?.let { it.getPackageFolderPath() }
        // The millisecond timestamp in the name keeps each generated file distinct from earlier
        // ones.
        val file = File(packageFolderPath, "textPdf${System.currentTimeMillis()}.pdf")
        // The writer is attached before document.open(), so it receives the content that is added
        // afterwards.
        val writer = PdfWriter.getInstance(document, FileOutputStream(file))
        document.open()
        "pdfPath---->${file.path}".log()
        val textInputValue = binding.nameTextInput.text.toString()
        val paragraph = Paragraph(textInputValue)
        document.add(paragraph)
        // The document is closed before the scan below so that the finished file is on disk when
        // the media scanner reads the folder.
        document.close()
        writer.close()
        context?.let {
            val folderPath = it.getPackageFolderPath()
            // Scans the whole package folder rather than the single new file, and skips the scan
            // when no folder path is available.
            folderPath?.let { path ->
                it.scanMediaFile(path)
            }
        }
        // Navigates by action id without any arguments, so the destination's mergedFilePath
        // argument keeps its empty default.
        findNavController().navigate(R.id.action_textToPdfFragment_to_myCreation)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Reapplies this screen's title and app bar colour each time the fragment comes back
            // to the foreground.
            context?.let { context ->
                it.handleToolbarVisibility(
                    R.string.text_to_pdf,
                    ContextCompat.getColor(context, R.color.app_bar_color)
                )
            }
        }

    }
}
