/*
 * Asks the user for watermark text and passes it to a callback. Cancel closes the dialog without
 * calling the callback, so the callback only receives trimmed, non-empty text.
 */
package com.example.alldocumentviewer.scanner

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.DialogLayoutWatermarkBinding
import com.example.alldocumentviewer.other.showToast

class WatermarkDialog(private val context: Activity, private val listener: (String) -> Unit) : Dialog(context) {


    private var binding: DialogLayoutWatermarkBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogLayoutWatermarkBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The window background comes from a drawable resource, which frames the dialog's content.
        window?.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.ic_dialog_watermark))

        binding?.apply {

            txtOk.setOnClickListener {
                // Input is trimmed first, so whitespace-only text such as "   " counts as empty: a
                // toast is shown and the dialog stays open.
                val name = edtWatermark.text.toString().trim()
                if (name.isEmpty()) {
                    context.showToast(context.getString(R.string.enter_water_mark))
                } else {
                    listener.invoke(name)
                    dismiss()
                }
            }

            txtCancel.setOnClickListener {
                dismiss()
            }
        }
    }
}
