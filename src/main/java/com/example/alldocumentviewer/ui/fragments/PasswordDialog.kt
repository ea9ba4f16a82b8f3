/*
 * Shows a dialog that collects a password and writes an AES-128 encrypted copy of a PDF to a given
 * path, with printing allowed. pdfPasswordDialog inflates the layout, wires the buttons and shows
 * the dialog. On confirm it stores the trimmed password as UTF-8 bytes in userPassword, dismisses
 * the dialog and runs startEncryption on a background coroutine. startEncryption reads
 * userPassword, so that field must be set first. On success a toast appears and callback runs on
 * the main thread.
 */
package com.example.alldocumentviewer.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast

import com.example.alldocumentviewer.databinding.PasswordDialogBinding
import com.example.alldocumentviewer.other.masterKey
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter
import com.preference.provider.PreferenceProvider

import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordDialog(var activity: Activity) : Dialog(activity) {

    /**
     * Optional hook that runs on the main thread only after encryption reports success.
     */
    var callback : (() -> Unit)? = null
    private lateinit var binding: PasswordDialogBinding
    private lateinit var userPassword: ByteArray
    fun pdfPasswordDialog(reader: PdfReader, finalFilePath: String) {
        binding = PasswordDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCancelable(true)

        with(binding) {
            cancle.setOnClickListener {
                dismiss()
            }
            passwordET.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // This only warns once the text exceeds 11 characters, for example on typing
                    // the 12th; the input is neither truncated nor blocked.
                    if ((s?.length ?: 0) > 11) {
                        Toast.makeText(context, "Password Limit Exceed", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })

            createpdf.setOnClickListener {
                // The check runs on the untrimmed text, so input of only spaces passes here and
                // becomes an empty byte array after trim.
                if (passwordET.text.toString().isNotEmpty()) {
                    userPassword = passwordET.text.toString().trim().toByteArray(Charsets.UTF_8)
                    dismiss()
                    // The background job writes this value and invokeOnCompletion reads it after
                    // the job ends, so it holds the final result; a failed encryption leaves it
                    // false and no success toast is shown.
                    var encrypted = false
                    CoroutineScope(Dispatchers.Default).launch {
                        encrypted = startEncryption(reader, finalFilePath)
                    }.invokeOnCompletion {
                        // The completion handler can run on the background thread, so the UI work
                        // is posted to Main.
                        CoroutineScope(Dispatchers.Main).launch {
                            if (encrypted) {
                                Toast.makeText(context, "Now File is Password Protected", Toast.LENGTH_SHORT).show()
                                callback?.let { it() }
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, "Password should not be empty", Toast.LENGTH_SHORT).show()
                }
            }
        }
        show()
    }

    /**
     * Returns true after stamping the reader's content into outputPath with encryption, and false
     * after any exception; a toast is posted to the UI thread in both cases.
     */
    internal fun startEncryption(reader: PdfReader, outputPath: String): Boolean {
        var output: FileOutputStream? = null
        try {
            output = FileOutputStream(outputPath)
            val stamper = PdfStamper(reader, output)

            // userPassword is the open password and masterKey the owner password; ALLOW_PRINTING
            // is the only permission flag passed.
            stamper.setEncryption(
                userPassword, masterKey, PdfWriter.ALLOW_PRINTING,
                PdfWriter.ENCRYPTION_AES_128
            )
            // Closing the stamper finishes writing the encrypted file before the reader is
            // released.
            stamper.close()
            reader.close()
            activity.runOnUiThread { Toast.makeText(PreferenceProvider.context, "Protected", Toast.LENGTH_SHORT).show() }
            return true
        } catch (e: FileNotFoundException) {
            activity.runOnUiThread { Toast.makeText(PreferenceProvider.context, "Something went wrong", Toast.LENGTH_SHORT)
                .show() }
        } catch (e: Exception) {
            Log.d("TAG", "encryptPdf: ", e)
            activity.runOnUiThread { Toast.makeText(PreferenceProvider.context, "Something went wrong", Toast.LENGTH_SHORT).show() }
        }
        // This is reached only after an exception; it closes the stream if one was opened, and the
        // reader, before reporting failure.
        output?.close()
        reader.close()
        return false
    }

}
