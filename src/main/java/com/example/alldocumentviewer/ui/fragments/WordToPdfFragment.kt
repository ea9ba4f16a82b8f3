/*
 * Lists documents of the kind given by the navigation arguments and sends the chosen one off for
 * conversion to PDF, with a progress dialog, then opens the creations screen. onViewCreated sets
 * the headings and asks the view model for documents of arg.type; below Android R it does this
 * only after permissions are granted. Tapping chosefile shows the list and starts
 * WordToPdfListObserver in lifecycleScope. A click in the adapter runs callBackListener, convert
 * and then startConverting. startConverting checks the upload service flag and the network, then
 * hands the source stream and temp file to CopyAndUploadForConversion. handleConversionStatus
 * installs a listener in the companion object that moves progressDialog through its upload,
 * converting and download states.
 */
package com.example.alldocumentviewer.ui.fragments

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.WordToPdfAdapter
import com.example.alldocumentviewer.ads.CollapsibleBanner
import com.example.alldocumentviewer.databinding.FragmentWordToPdfBinding
import com.example.alldocumentviewer.interfaces.ConvertFileStatusListener
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.CustomProgressDialog
import com.example.alldocumentviewer.other.checkAndRequestPermissions
import com.example.alldocumentviewer.other.getFileUri
import com.example.alldocumentviewer.other.getTempFile
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.isFileSizeOk
import com.example.alldocumentviewer.other.isNetworkAvailable
import com.example.alldocumentviewer.services.UploadingFileService
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.home.HomeViewModel
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class WordToPdfFragment : Fragment(), WordToPdfAdapter.ClickCallBack {

    /**
     * arg.type is passed to getDocType and compared with string resources to pick the temp file
     * extension; arg.check picks the slide headings over the word ones.
     */
    private val arg: WordToPdfFragmentArgs by navArgs()
    val viewmodel: HomeViewModel by viewModel<HomeViewModel>()
    var adapter: WordToPdfAdapter? = null
    lateinit var binding: FragmentWordToPdfBinding
    var progressDialog: CustomProgressDialog? = null
    var selectedFile: HomeModel? = null
    var type = ""
    /**
     * This is the parent of every scope in startConverting, and as a SupervisorJob one failed
     * child does not cancel the others.
     */
    private val job = SupervisorJob()
    /**
     * Hides the progress bar whenever the adapter's differ commits a list, whatever the previous
     * and current lists are.
     */
    private val hideProgressOnList = AsyncListDiffer.ListListener<HomeModel> { previousList, currentList ->
        binding.progressBar.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before anything else touches the lateinit binding, because onViewCreated,
        // the list listener and the conversion callbacks all read it.
        binding = FragmentWordToPdfBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity the method returns here, so the list, the headings and the chosefile
        // listener are never set up.
        adapter = WordToPdfAdapter(activity ?: return, this)

        binding.wToPDfRv.layoutManager = LinearLayoutManager(context)
        binding.wToPDfRv.adapter = adapter
        type = arg.type
        // On API 30 and up the list loads right away; lower versions go through
        // checkAndRequestPermissions, and a false or null result leaves the headings and list
        // unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (arg.check) {
                binding.title.text = context?.getString(R.string.slide_to_pdf)
                binding.description.text = context?.getString(R.string.pptx_description)
                // If context is null, `return` leaves the whole onViewCreated, so the chosefile
                // listener below is not set.
                activity?.handleToolbarVisibility(
                    R.string.slide_to_pdf,
                    ContextCompat.getColor(context ?: return, R.color.app_bar_color)
                )

                viewmodel.getDocType(arg.type)
            } else {
                // This local shadows the type field and holds the same arg.type value.
                val type = arg.type
                binding.title.text = context?.getString(R.string.word_to_pdf)
                binding.description.text = context?.getString(R.string.word_to_pdf_description)
                activity?.handleToolbarVisibility(
                    R.string.word_to_pdf,
                    ContextCompat.getColor(context ?: return, R.color.app_bar_color)
                )

                viewmodel.getDocType(type)
            }

        } else {
            activity?.checkAndRequestPermissions() { isGranted ->
                if (isGranted == true) {
                    if (arg.check) {
                        binding.title.text = context?.getString(R.string.slide_to_pdf)
                        binding.description.text = context?.getString(R.string.pptx_description)
                        activity?.handleToolbarVisibility(
                            R.string.slide_to_pdf,
                            ContextCompat.getColor(context ?: return@checkAndRequestPermissions, R.color.app_bar_color)
                        )
                        viewmodel.getDocType(arg.type)
                    } else {
                        val type = arg.type
                        binding.title.text = context?.getString(R.string.word_to_pdf)
                        binding.description.text = context?.getString(R.string.word_to_pdf_description)
                        activity?.handleToolbarVisibility(
                            R.string.word_to_pdf,
                            ContextCompat.getColor(context ?: return@checkAndRequestPermissions, R.color.app_bar_color)
                        )
                        viewmodel.getDocType(type)
                    }
                }
            }
        }

        binding.chosefile.setOnClickListener {
            binding.wToPDfRv.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
            binding.nativead.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
            // Removing before adding keeps one registration of the listener, even when the button
            // is tapped many times.
            adapter?.differ?.removeListListener(hideProgressOnList)
            adapter?.differ?.addListListener(hideProgressOnList)

            // The observer block runs in lifecycleScope, so it is cancelled when the fragment's
            // lifecycle is destroyed.
            lifecycleScope.launch(block = WordToPdfListObserver(this@WordToPdfFragment))
        }

    }

    override fun callBackListener(homeModel: HomeModel) {
        selectedFile = homeModel
        convert(selectedFile)
    }



    /**
     * A null selection gives the "select a file" toast; otherwise the file's path decides between
     * converting and the size toast.
     */
    private fun convert(selectedFile: HomeModel?) {
        selectedFile?.let {
            if (isFileSizeOk(it.docFile?.path!!)) {
                startConverting(it)
            } else {
                Toast.makeText(context, "File size should not be more then 30MB.", Toast.LENGTH_SHORT).show()
            }
        } ?: Toast.makeText(context, "Please select a file!", Toast.LENGTH_SHORT).show()
    }

    private fun startConverting(fileModel: HomeModel) {

        // The service's shared flag lets only one conversion run at a time; while it is set the
        // user just gets an alert.
        if (!UploadingFileService.isInProgress) {
            progressDialog?.dismiss()

            // This is null when there is no context, and the `== true` check below treats that the
            // same as no network.
            val isNetwork = context?.let { it.isNetworkAvailable() }

            if (isNetwork == true) {
                CoroutineScope(Dispatchers.Main + job).launch {
                    try {
                        // Awaiting this IO block inside the Main coroutine makes await rethrow any
                        // exception from it into the catch below, where the dialog is dismissed
                        // and the error shown.
                        CoroutineScope(Dispatchers.IO + job).async {

                            val convertedFile = context?.let {
                                it.getTempFile(
                                    when (arg.type) {
                                        this@WordToPdfFragment.getString(R.string.ppt_files) -> "ppt"
                                        this@WordToPdfFragment.getString(R.string.doc_files) -> "doc"
                                        else -> ""
                                    }
                                )
                            }

                            val sourceUri = context?.let {
                                it.getFileUri(
                                    fileModel.docFile?.path
                                )
                            }

                            if (sourceUri != null) {
                                // Runs the dialog block on the main thread, then comes back to IO
                                // to open the stream.
                                withContext(Dispatchers.Main, ShowConversionProgress(this@WordToPdfFragment))

                                val sourceStream: InputStream? =
                                    context?.contentResolver?.openInputStream(sourceUri)

                                if (sourceStream != null) {
                                    // This starts in its own Main scope and is not awaited, so the
                                    // async block ends once it is launched, and errors inside the
                                    // block never reach the catch here.
                                    CoroutineScope(Dispatchers.Main + job).launch(
                                        block = CopyAndUploadForConversion(
                                            sourceStream,
                                            convertedFile,
                                            this@WordToPdfFragment
                                        )
                                    )

                                } else {
                                    // The stream could not be opened, so the failure block runs on
                                    // the main thread.
                                    withContext(Dispatchers.Main, ConversionStartFailed(this@WordToPdfFragment))
                                }
                            } else {
                                // No context or no readable source uri
                                withContext(Dispatchers.Main, ConversionStartFailed(this@WordToPdfFragment))
                            }


                        }.await()
                    } catch (e: Exception) {
                        progressDialog?.dismiss()
                        // If the fragment has lost its context, the coroutine ends without a
                        // toast.
                        Toast.makeText(context ?: return@launch, e.toString(), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } else {
                Toast.makeText(context, "No Internet Connection!", Toast.LENGTH_SHORT).show()
            }
        } else {
            // With no context, nothing is shown and the request is dropped silently.
            AlertDialog.Builder(context ?: return)
                .setMessage("Already File Conversion is in Progress!")
                .setPositiveButton(
                    "OK", null
                ).create().show()
        }
    }

    /**
     * The listener is only replaced while a dialog exists and is showing; otherwise any earlier
     * listener stays in place.
     */
    internal fun handleConversionStatus() {
        progressDialog?.let {
            when {
                it.isShowing -> {

                    it.notifyUploadingStarted()

                    // It is stored in the companion object, so callers reach it as
                    // WordToPdfFragment.convertFileListener without holding this fragment. Each
                    // call replaces the last listener, and its methods drive the dialog captured
                    // as `it`.
                    convertFileListener = object : ConvertFileStatusListener {
                        override fun onConversionFailed(error: String) {
                            Log.d("onConversionFailed", "$error: ")
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                            it.dismiss()
                        }

                        override fun downloadProgressUpdate(percentage: Int) {

                            // A zero or negative value first switches the dialog to its download
                            // state, so 0 leads to notifyDownloadStarted and then
                            // onProgressChange(0).
                            if (percentage <= 0) {
                                it.notifyDownloadStarted()
                            }
                            it.onProgressChange(percentage)
                        }

                        override fun uploadProgressUpdate(percentage: Int) {
                            // Upload values under 99 show as progress, while 99 or more switches
                            // to the converting state; for example 98 is shown and 99 shows
                            // converting.
                            if (percentage < 99) {
                                it.onProgressChange(percentage)
                            } else {
                                it.notifyConverting()
                            }
                        }

                        override fun onDownloadCompleted() {
                            it.onProgressChange(100)
                            // The 100 ms delay lets the dialog show 100 before it is dismissed and
                            // the creations screen opens.
                            binding.root.postDelayed({
                                it.dismiss()
                                findNavController().navigate(R.id.action_wordToPdfFragment_to_myCreation)
                            }, 100)

                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This holds only the latest listener set by handleConversionStatus, and it stays null
         * until that method runs with a showing dialog.
         */
        var convertFileListener: ConvertFileStatusListener? = null
    }


    @SuppressLint("MissingInflatedId")
    private fun loadnative(container: FrameLayout, id: String) {
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onResume() {
        super.onResume()


            // Loads the collapsible banner into frameLayout on every resume, including the first
            // one after onViewCreated.
            CollapsibleBanner.loadCollapsible(
                getString(R.string.CollapsableBannerAd), binding.frameLayout, requireActivity()
            )


        (activity as DashboardActivity).b.topBar.backpress.setOnClickListener {
            // findNavController throws on a fragment that is no longer attached, so the back press
            // does nothing in that case.
            if (isAdded) {
                findNavController().navigateUp()
            }
        }
    }

}
