/*
 * Lists the documents of the type given in the navigation arguments and, when one is tapped,
 * converts that PDF into images and moves to the screen that shows them. Pressing the get-PDF
 * button reveals the list, subscribes to the view model's progress and file-list LiveData, then
 * asks `HomeViewModel` to load the documents. A tap arrives through `clickOnPdf`, which opens the
 * file with `PdfReader` to turn away password-protected PDFs before conversion starts. `onResume`
 * loads the collapsible banner when remote config enables it, sets up the toolbar and wires the
 * back button, and `onDestroyView` releases the banner.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.PdfToImagesAdapter
import com.example.alldocumentviewer.ads.CollapsibleBanner
import com.example.alldocumentviewer.databinding.FragmentPdfToImagesBinding
import com.example.alldocumentviewer.other.checkAndRequestPermissions
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.masterKey
import com.example.alldocumentviewer.other.showToast
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.home.HomeViewModel
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PdfToImagesFragment : Fragment(), PdfToImagesAdapter.PdfToImageListerner {
    lateinit var binding: FragmentPdfToImagesBinding
    var adapter: PdfToImagesAdapter?=null
    /**
     * `arg.type` is passed to `getDocType` and chooses which documents are loaded.
     */
    internal val arg: PdfToImagesFragmentArgs by navArgs()
    val viewmodel:HomeViewModel by viewModel()
    private val remoteConfigVIewModel: RemoteConfigVIewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPdfToImagesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            adapter = PdfToImagesAdapter(it, this)
            binding.pdfToImagesRv.layoutManager =
                LinearLayoutManager(context)
            binding.pdfToImagesRv.adapter = adapter

            binding.getpdf.setOnClickListener {
                binding.nativead.visibility = View.GONE
                binding.container.visibility = View.GONE

                binding.pdfToImagesRv.visibility = View.VISIBLE
                binding.frameLayout.visibility = View.VISIBLE

                // Hides the progress bar whenever the adapter's differ commits a list, separately
                // from the `showProgress` observer below.
                adapter?.differ?.addListListener { previousList, currentList ->
                    binding.progressBar.visibility = View.GONE
                }

                lifecycleScope.launch {
                    // Bound to `viewLifecycleOwner`, so updates stop once the fragment's view is
                    // destroyed.
                    viewmodel.showProgress.observe(viewLifecycleOwner, Observer { it ->
                        if (it) {
                            binding.progressBar.visibility = View.VISIBLE
                        } else {
                            binding.progressBar.visibility = View.GONE
                        }

                    })


                    // Each emitted list replaces the adapter's contents through `setFileList`.
                    viewmodel.fileRvList.observe(viewLifecycleOwner) {
                        adapter?.setFileList(it)
                    }

                }

                // From Android 11 (API 30, `R`) onward the documents are requested at once. Below
                // that, they are requested only when `checkAndRequestPermissions` reports a grant,
                // and a denial makes no request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    viewmodel.getDocType(arg.type)
                } else {
                    activity?.checkAndRequestPermissions { isGranted ->
                        if (isGranted) {
                            viewmodel.getDocType(arg.type)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the file with `masterKey` as the password so that encryption is detected before any
     * rendering. An encrypted file only produces a toast. Otherwise conversion runs in
     * `lifecycleScope`, and its completion callback navigates to the images screen. Exceptions
     * thrown while opening the file are caught below.
     */
    override fun clickOnPdf(path: String) {
        val file = File(path)
        try {
            val reader = PdfReader(path, masterKey)
            if (reader.isEncrypted) {
                context?.let { ctx ->
                  ctx.showToast("File is Password protected")
                }
                reader.close()
            } else {
                lifecycleScope.launch {
                    // runs after clickOnPdf has returned: the outer catch does not see a rendering failure
                    try {
                        // `requireContext()` is evaluated inside the coroutine, when it resumes
                        // rather than when the click happens.
                        viewmodel.pdfToImages(file, requireContext()) {
                            findNavController().navigate(R.id.action_pdfToImagesFragment_to_showPdfImagesFragment)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.d("TESTING", "clickOnPdf: ${file.path}")
                }
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // A `BadPasswordException` gets the same message as the `isEncrypted` branch, and any
            // other opening failure gets a generic message.
            context?.showToast(if (e is BadPasswordException) "File is Password protected" else "File can't be opened")
        }
    }

    override fun onResume() {
        super.onResume()
        val remoteConfig = remoteConfigVIewModel.getRemoteConfig(requireActivity())

        // A null config, a missing field or any value other than 1 all leave the banner disabled.
        val isCollapsableBannerEnabled = remoteConfig?.CollapsableBannerAd?.value == 1

        if (isCollapsableBannerEnabled) {
            val adUnitId = getString(R.string.CollapsableBannerAd)
            CollapsibleBanner.loadCollapsible(adUnitId, binding.frameLayout, requireActivity())
        } else {
            // Hides the banner's container so that no empty space is left when the ad is off.
            binding.frameLayout.visibility = View.GONE
        }

        // A null context returns from `onResume` here, before the back button is wired.
        activity?.let {
            context?.let { it1 ->
                it.handleToolbarVisibility(R.string.pdf_to_img, ContextCompat.getColor(it1,R.color.app_bar_color))

            } ?: return
        }

        (activity as DashboardActivity).b.let { bind ->
            bind.topBar.backpress.setOnClickListener {
                // Navigates only while the fragment is attached, because the listener lives on the
                // activity's toolbar and can fire after the fragment is gone.
                if (this@PdfToImagesFragment.isAdded) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the banner loaded in `onResume` together with the view that held it.
        CollapsibleBanner.destroy()
    }
}
