/*
 * Shows scanned text in a centered, wrap-sized dialog with a transparent background and reports
 * the user's choice to a callback. The open button reports true and the cancel button reports
 * false, and each then dismisses the dialog. Because the dialog cannot be cancelled by the back
 * button or an outside touch, only one of these two buttons can close it.
 */
package com.example.alldocumentviewer.scanner

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.webkit.URLUtil
import android.widget.LinearLayout
import com.example.alldocumentviewer.databinding.QrDialogLayoutBinding

class QrDialog(context: Context, private val strText: String, private val listener: (Boolean) -> Unit) :
    Dialog(context) {

    private var binding: QrDialogLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = QrDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        setCancelable(false)

        binding?.apply {
            // Lets long scanned text scroll inside the view instead of stretching the dialog.
            txtText.movementMethod = ScrollingMovementMethod()
            // Only text that URLUtil accepts as a URL is underlined, through the paint flag; any
            // other text is shown plain.
            if (URLUtil.isValidUrl(strText)) {
                val spannableString = SpannableString(strText)
                spannableString.setSpan(UnderlineSpan(), 0, strText.length, 0)
                txtText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                txtText.text = strText
            } else {
                txtText.text = strText
            }

            txtOpenUrl.setOnClickListener {
                listener.invoke(true)
                dismiss()
            }

            txtCancel.setOnClickListener {
                listener.invoke(false)
                dismiss()
            }
        }
    }
}
