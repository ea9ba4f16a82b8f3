/*
 * Shows a PDF from one of two sources: a path sent by the app's own screens (FromApp with
 * FILEPATH), or a content Uri in the intent data, which is first copied into the external cache
 * dir under its display name. The viewer loads that file with the current password field. A
 * password error opens a dialog that stores the typed text and reloads. The popup menu toggles
 * orientation, or prints or shares the file through PdfViewModel.doAction. What back does depends
 * on FromApp.
 */
package com.example.alldocumentviewer.pdf_reader

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.OpenableColumns
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.PrintDocAdapter
import com.example.alldocumentviewer.databinding.ActivityPdfReaderBinding
import com.example.alldocumentviewer.databinding.PdfPasswordDialogBinding
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.getWindowWidth
import com.example.alldocumentviewer.other.hideSystemUI
import com.example.alldocumentviewer.other.setForceShowIcon
import com.example.alldocumentviewer.other.shareFile
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalratec.office.mychanges.utils.dismissAdLoadingDialog
import com.zalratec.office.mychanges.utils.isInternetConnected
import com.zalratec.office.mychanges.utils.isShowingAd
import com.zalratec.office.mychanges.utils.showAdLoadingDialog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class PdfReaderActivity : AppCompatActivity() {
    private var confirmationDialog:BottomSheetDialog?=null

    private lateinit var pdfViewModel: PdfViewModel
    private var password = ""
    private val binding by lazy { ActivityPdfReaderBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so that inflated views
        // use it; Android 12 and later get the dynamic theme.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.S) {
            setTheme(R.style.DynamicTheme)
        }
        else{
            setTheme(R.style.Theme_AllDocumentViewer)
        }
        super.onCreate(savedInstanceState)


        pdfViewModel = ViewModelProvider(this).get(PdfViewModel::class.java)

        setContentView(binding.root)
        isInternetConnected(this)

        confirmationDialog = BottomSheetDialog(
            this, R.style.MyBottomSheetDialog
        )
        //getting path
        val isFromApp = intent.getBooleanExtra("FromApp", false)

        Log.d("PATH_10", isFromApp.toString())

        // An external open is copied into the cache first so the viewer and the menu work on a
        // plain File; with no Uri, filePath is null, nothing loads and the menu does nothing.
        val filePath = if (!isFromApp) {
            val pdfUri = intent.data

            pdfUri?.let {
                val fileName = getFileNameByUri(pdfUri)
                // The returned path is built from the same fileName the copy writes to, so the two
                // must stay in step.
                copyUriToExternalCacheDir(pdfUri, fileName)
                "$externalCacheDir/$fileName"
            }
        } else {
            intent.getStringExtra("FILEPATH")
        }

        val file = filePath?.let { File(it) }
        if (file != null) {
            initPdfViewer(file)
        }
        binding.pdfHeader.backButton.setOnClickListener {
            onBackPressed()
        }
        // For example, "report.pdf" shows as "Report.pdf"; only the first character changes.
        binding.pdfHeader.docName.text = file?.name?.replaceFirstChar { it.uppercase() }
        binding.pdfHeader.menuIcon.setOnClickListener {
            file?.let {
                val menuIcon = binding.pdfHeader.menuIcon
                showDocMenu(menuIcon,it)
            }
        }

    }


    /**
     * Each call reloads the document from scratch with the password field; the first load uses an
     * empty password, and the password dialog calls back here after input.
     */
    private fun initPdfViewer(file: File) {
        binding.pdfView.fromFile(file)
            .password(password)
            .enableAnnotationRendering(true)
            .onError { throwable ->
                Log.d("PDF", "error ${throwable.message}")
                // A password failure is recognised only by the word "password" in the lowercased
                // error message; other errors are only logged.
                throwable.message?.lowercase()?.let {
                    if (it.contains("password")) {
                        // An empty password means this was the first attempt, so no toast; a
                        // non-empty one means the typed password was rejected.
                        if (password.isNotEmpty()) {
                            displayToast("Incorrect Password!")
                        }

                        showPasswordDialog(file)
                    }
                }

            }
            .scrollHandle(DefaultScrollHandle(this))
            .enableAntialiasing(true)
            .spacing(23)
            .swipeHorizontal(false)
            .onPageError { page, throwable ->
                displayToast("Error at page: $page")
            }
            .onLoad { nbPages -> }
            .load()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground hides the system bars again and shows or dismisses the ad
        // loading dialog to match isShowingAd().
        window?.let { it.hideSystemUI() }
        if (isShowingAd()) {
            showAdLoadingDialog(this, this)
        } else {
            dismissAdLoadingDialog()
        }
    }



    /**
     * The dialog cannot be cancelled by touch or back, so the user must either enter a password or
     * press cancel, which leaves the reader through onBackPressed.
     */
    private fun showPasswordDialog(file: File) {
        val dialog = Dialog(this)
        val dialogBinding = PdfPasswordDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(getWindowWidth(0.9f), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
            onBackPressed()
        }
        dialogBinding.enter.setOnClickListener {
            // The password is stored before reloading because initPdfViewer reads the field. An
            // empty entry fails again and reopens the dialog without the incorrect-password toast.
            password = dialogBinding.etPassword.text.toString()
            initPdfViewer(file)
            dialog.dismiss()
        }
        dialog.show()

    }

    @SuppressLint("PrivateResource")
    private fun showDocMenu(ivMenu: ImageView, file:File) {
        val wrapper = ContextThemeWrapper(this, R.style.menuTheme)
        val menu = PopupMenu(wrapper, ivMenu)
        menu.inflate(R.menu.menu_option)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.configuration -> {
                    // Only an exact portrait request switches to landscape; any other value,
                    // including whatever was requested before, switches to portrait.
                    if(requestedOrientation== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        Toast.makeText(this, "Landscape Orientation", Toast.LENGTH_SHORT).show()
                    }else{
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        Toast.makeText(this, "Portrait Orientation", Toast.LENGTH_SHORT).show()
                    }
                }

                R.id.print_doc -> {
                    // doAction simply runs the lambda at once, so printing and sharing happen on
                    // the UI thread.
                    pdfViewModel.doAction {
                        print(file)
                    }

                }

                R.id.share_doc -> {
                    pdfViewModel.doAction {
                        shareFile(file.path)
                    }

                }


            }

            // Returning true marks every click as handled, including ids not matched above.
            true
        }
        setForceShowIcon(menu)
        menu.show()
    }

    private fun getFileNameByUri(uri: Uri?): String {
        // The current time in milliseconds, with no extension, is used as the name when the Uri is
        // null, the query returns no rows or the lookup throws.
        var fileName: String = "" + System.currentTimeMillis()
        try {
            uri?.let {
                val returnCursor = contentResolver.query(uri, null, null, null, null)
                returnCursor?.use {
                    if (returnCursor.count > 0) {
                        returnCursor.moveToFirst()
                        val nameIndex = returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                        // keep only the last path segment so the copy stays inside the cache dir
                        fileName = File(returnCursor.getString(nameIndex)).name
                    }
                }

                try {
                    returnCursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fileName
    }

    /**
     * Copies the Uri stream in 1024-byte chunks to externalCacheDir/fileName, replacing any
     * earlier file of that name. A null stream writes nothing. Any exception ends in a toast.
     */
    private fun copyUriToExternalCacheDir(uri: Uri, fileName: String) {
        try {
            val inputStream = contentResolver.openInputStream(uri)
            inputStream?.use {
                val fos = FileOutputStream("$externalCacheDir/$fileName")
                val bufferedInput = BufferedInputStream(inputStream)
                // Closing the buffered stream at the end of use also closes fos.
                BufferedOutputStream(fos).use { bufferedOutput ->
                    val buf = ByteArray(1024)
                    var len: Int = bufferedInput.read(buf)
                    // read returns -1 at end of stream, which ends the loop.
                    while (len > 0) {
                        bufferedOutput.write(buf, 0, len)
                        bufferedOutput.flush()
                        len = bufferedInput.read(buf)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            displayToast("Unable to open the file")
        }
    }

    /**
     * Sends the file to the system print service as a job named "Document" with default
     * attributes; failures are only logged.
     */
    internal fun print(file: File) {
        try {
            val printMgr = getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printDocAdapter = PrintDocAdapter(file)
            val attributes =PrintAttributes.Builder()
                .build()

            printMgr.print("Document", printDocAdapter, attributes)

        } catch (e: Exception) {
            Log.d("PRINT_EXCEPTION", "PRINT_EXCEPTION1: $e")
        }
    }

    /**
     * Opened from the app, back behaves as usual; opened from outside, the dashboard is started
     * and this activity finishes, so the user lands in the app rather than the caller.
     */
    override fun onBackPressed() {
        val isFromApp = intent.getBooleanExtra("FromApp", false)
        if (isFromApp) {
            Log.d("TESTING", "onBackPressed: ")
            super.onBackPressed()
        } else {
            Log.d("TESTING", "onBackPressed: ")
            try {
                val intent = Intent(
                    this,
                    Class.forName("com.example.alldocumentviewer.ui.activity.DashboardActivity")
                )
                startActivity(intent)
                finish()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }

        }
        // Portrait is requested after either branch, on every back press.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

}
