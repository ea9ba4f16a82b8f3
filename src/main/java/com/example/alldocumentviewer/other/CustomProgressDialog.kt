/*
 * Dialog that switches between an indeterminate spinner and a percentage bar with a status line.
 * Callers start a phase with notifyUploadingStarted or notifyDownloadStarted, push values through
 * onProgressChange, and switch back to the spinner with notifyConverting.
 */
package com.example.alldocumentviewer.other

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import com.example.alldocumentviewer.R

// Waiting dialog: a spinner with "Please wait", or the upload / download / conversion steps of a file conversion
class CustomProgressDialog(private val activity: Activity) : Dialog(activity) {

    private val spinner: ProgressBar
    private val progressBar: ProgressBar
    private val txtStatus: TextView
    private val txtProgress: TextView

    init {
        // This call must come before setContentView, because window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_progress_dialog)
        // A transparent window background lets only the layout's own drawing show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        spinner = findViewById(R.id.progressBar2)
        progressBar = findViewById(R.id.progressBar)
        txtStatus = findViewById(R.id.txtStatus)
        txtProgress = findViewById(R.id.txtProgress)
    }

    fun onProgressChange(progress: Int) {
        // Clamped to 0..100, so 130 shows 100% and -5 shows 0%. Every call also swaps the spinner
        // for the bar.
        val value = progress.coerceIn(0, 100)
        spinner.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        txtProgress.visibility = View.VISIBLE
        progressBar.progress = value
        txtProgress.text = "$value%"
    }

    fun notifyUploadingStarted() {
        setStatus(activity.getString(R.string.uploading))
        onProgressChange(0)
    }

    fun notifyDownloadStarted() {
        setStatus(activity.getString(R.string.download))
        onProgressChange(0)
    }

    fun notifyConverting() {
        setStatus(activity.getString(R.string.processing))
        progressBar.visibility = View.GONE
        txtProgress.visibility = View.GONE
        spinner.visibility = View.VISIBLE
    }

    private fun setStatus(status: String) {
        txtStatus.text = status
    }
}
