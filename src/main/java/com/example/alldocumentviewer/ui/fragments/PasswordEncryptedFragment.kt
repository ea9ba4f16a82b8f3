/*
 * Lists documents of one file type and lets the user put a password on a chosen PDF. The file type
 * from the navigation arguments goes to HomeViewModel.getDocType on the IO dispatcher, and the
 * resulting list reaches PasswordAdapter through the fileRvList LiveData. A tap on a row comes
 * back through handlePasword, which opens the PDF with iText, refuses files that are already
 * encrypted, and hands the reader and a target path to PasswordDialog. When the dialog calls back,
 * the output folder is media-scanned and OpenMyCreationAfterSetPassword runs after a short delay.
 * onResume sets up the banner, toolbar and back button each time the screen returns, and
 * onDestroyView releases the banner.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.PasswordAdapter
import com.example.alldocumentviewer.ads.CollapsibleBanner
import com.example.alldocumentviewer.databinding.FragmentPasswordEncryptedBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.afterDelay
import com.example.alldocumentviewer.other.checkAndRequestPermissions
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.scanMediaFile
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.home.HomeViewModel
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.exceptions.InvalidPdfException
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the adapter's listener, so row taps arrive at handlePasword.
 */
class PasswordEncryptedFragment() : Fragment(), PasswordAdapter.PasswordListener {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPasswordEncryptedBinding
    private val remoteConfigVIewModel by viewModel<RemoteConfigVIewModel>()
    val viewModel by viewModel<HomeViewModel>()
    var adapter: PasswordAdapter? = null
    private val arg by navArgs<PasswordEncryptedFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPasswordEncryptedBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = getActivity() ?: return

        // The adapter is created before the observers below, which push each new list into it
        // through the nullable reference.
        adapter = PasswordAdapter(activity, this, 0)
        binding.passRV.layoutManager = LinearLayoutManager(context)
        binding.passRV.adapter = adapter
        // The progress bar is only hidden here, once the differ has applied a new list; the
        // showProgress observer below only ever turns it on.
        adapter?.differ?.addListListener { prev, current ->
            binding.progressBar.isVisible = false
        }
        lifecycleScope.launch {
            viewModel.fileRvList.observe(viewLifecycleOwner, Observer {
                adapter?.setFileList(it)
            })
            viewModel.showProgress.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    binding.progressBar.isVisible = isLoading
                }
            }
        }
        // From API 30 the list is loaded straight away; on older versions loading waits for the
        // permission request and does not happen at all if it is refused.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val filetype = arg.filetype
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.getDocType(filetype)
            }
        } else {
            getActivity()?.let { act ->
                act.checkAndRequestPermissions { isGranted ->
                    if (isGranted) {
                        val filetype = arg.filetype
                        lifecycleScope.launch(Dispatchers.IO) {
                            viewModel.getDocType(filetype)
                        }
                    }
                }
            }
        }

    }


    /**
     * Returns a reader only for a PDF that opens without a password and is not encrypted. A
     * missing file, an invalid PDF, a timeout or an out-of-memory error shows a toast and leaves
     * the reader null. BadPasswordException is not caught by the inner block, so it falls through
     * to the outer catch and is reported the same way as an encrypted file.
     */
    private fun checkPdfPassword(item: String?): PdfReader? {
        return try {
            var reader: PdfReader? = null
            try {
                // use closes the input stream once the reader has been constructed.
                reader = FileInputStream(item).use { PdfReader(it) } // Try to open the PDF without password
            } catch (e: OutOfMemoryError) {
                Toast.makeText(
                    this.context,
                    "Out of Memory Error due to low memory of your device",
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: TimeoutException) {
                Toast.makeText(this.context, "Time out Error", Toast.LENGTH_SHORT).show()
            } catch (e: InvalidPdfException) {
                Toast.makeText(this.context, "InvalidPdfException", Toast.LENGTH_SHORT).show()
            } catch (e: FileNotFoundException) {
                Toast.makeText(this.context, "File not Found", Toast.LENGTH_SHORT).show()
            }
            if (reader != null && reader.isEncrypted) {
                Toast.makeText(context, "Already set Password", Toast.LENGTH_SHORT).show()
                return null
            }
            reader
        } catch (e: BadPasswordException) {
            Toast.makeText(context, "Already set Password", Toast.LENGTH_SHORT).show()
            null
        }

    }

    /**
     * Nothing happens unless checkPdfPassword returned a reader; the toast shown there is the only
     * feedback.
     */
    private fun setPassword(item: HomeModel) {
        val reader = checkPdfPassword(item.docFile?.path)

        reader?.let {
            val packageFolderPath = context?.let { ctx -> ctx.getPackageFolderPath() }
            val folder = packageFolderPath?.let { path -> File(path) }
            folder?.mkdirs()
            // Example: a docFile named report.pdf gives <package folder>/locked_report.pdf.
            val newPdfPath = "$folder/locked_${item.docFile?.name}"
            (activity ?: return).let { activity ->
                val dialog = PasswordDialog(activity)
                // Invoked by PasswordDialog: the package folder is handed to the media scanner so
                // the new file can be found, and 100 ms later OpenMyCreationAfterSetPassword runs
                // with this fragment.
                dialog.callback = {
                    getContext()?.let { context ->
                        context.getPackageFolderPath()?.let { path ->
                            getContext()?.let { ctx ->
                                ctx.scanMediaFile(
                                    path
                                )
                            }
                        }
                    }
                    afterDelay(100L, OpenMyCreationAfterSetPassword(this@PasswordEncryptedFragment))
                    packageFolderPath?.let { path -> getContext()?.let { ctx -> ctx.scanMediaFile(path)
                    } }
                }
                // The still-open reader and the target path are passed to the dialog.
                dialog.pdfPasswordDialog(it, newPdfPath)


            }
        }
    }


    /**
     * Entry point from the adapter's listener interface for the tapped row.
     */
    override fun handlePasword(model: HomeModel) {
        setPassword(model)
    }

    override fun onResume() {
        super.onResume()
        // Any value other than 1, including null when the remote config or its field is absent,
        // hides the banner container instead.
        val collapsableBannerAd = remoteConfigVIewModel.getRemoteConfig(requireActivity())?.CollapsableBannerAd?.value
        if (collapsableBannerAd==1)
        {
            CollapsibleBanner.loadCollapsible(getString(R.string.CollapsableBannerAd),
                binding.frameLayout,
                requireActivity())
        }else
        {
            binding.frameLayout.visibility = View.GONE

        }
        // Reapplied on each resume so the toolbar shows this screen's title and color after
        // returning from another screen.
        getActivity()?.let {
            val ctx = getContext() ?: return
            it.handleToolbarVisibility(
                R.string.set_password,
                ContextCompat.getColor(ctx, R.color.app_bar_color)
            )
        }
        (activity as DashboardActivity).b.topBar.backpress.setOnClickListener {
            // A click arriving after the fragment is detached would make findNavController fail,
            // so it is ignored.
            if (isAdded)
                findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the collapsible banner when the view goes away.
        CollapsibleBanner.destroy()
    }
}
