/*
 * Lets the user draw a signature in a pen colour cycled by a button, or pick an image instead. A
 * drawing is returned only when the pad is not empty. Both paths end in returnSignature, so the
 * caller must read the shared value, since the result Intent carries no data.
 */
package com.example.alldocumentviewer.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.alldocumentviewer.databinding.ActivityAddSignatureBinding
import com.example.alldocumentviewer.other.getBitmapFromUri
import com.example.alldocumentviewer.other.showToast
import com.example.alldocumentviewer.other.signatureDrawable

// Draws (or imports) a signature; it is handed back in signatureDrawable with RESULT_OK
class ActivityAddSignature : AppCompatActivity() {

    private lateinit var binding: ActivityAddSignatureBinding
    /**
     * The last entry is a dark green.
     */
    private val penColors = intArrayOf(Color.BLACK, Color.BLUE, Color.RED, Color.rgb(0, 128, 0))
    private var penColorIndex = 0

    /**
     * Registered as a field so it exists before the activity starts. A cancelled pick or a null
     * bitmap leaves the screen open unchanged.
     */
    private val importSignature =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            val bitmap = uri?.let { getBitmapFromUri(it) } ?: return@registerForActivityResult
            returnSignature(BitmapDrawable(resources, bitmap))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddSignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applies the first colour so the pad and the button tint agree with penColorIndex from
        // the start.
        setPenColor(0)

        binding.imgBack.setOnClickListener { finish() }
        binding.txtReset.setOnClickListener { binding.signaturePad.clear() }
        // Wraps around: from index 3, (3 + 1) % 4 gives 0, back to black.
        binding.colorPick.setOnClickListener { setPenColor((penColorIndex + 1) % penColors.size) }
        binding.txtImportSignature.setOnClickListener {
            importSignature.launch("image/*")
        }
        binding.imgSignatureDone.setOnClickListener {
            if (binding.signaturePad.isEmpty) {
                showToast("Please draw your signature first")
            } else {
                returnSignature(BitmapDrawable(resources, binding.signaturePad.transparentSignatureBitmap))
            }
        }
    }

    private fun setPenColor(index: Int) {
        penColorIndex = index
        binding.signaturePad.setPenColor(penColors[index])
        binding.colorPick.imageTintList = ColorStateList.valueOf(penColors[index])
    }

    private fun returnSignature(drawable: BitmapDrawable) {
        signatureDrawable = drawable
        // An empty Intent; nothing is put in it.
        setResult(RESULT_OK, Intent())
        finish()
    }
}
