/*
 * Lets the user pick PDF files of the type given in the navigation arguments and merge them into
 * one document. Nothing loads until the get-PDF button is tapped. That tap shows the list,
 * observes the view model's progress and file list, and requests the files; below Android R it
 * first asks for storage permission. The adapter reports selection changes through checkItems,
 * which enables or dims the merge button. Merging runs in the view model behind a progress dialog,
 * then opens the creation screen with the merged file's path.
 */
package com.example.alldocumentviewer.ui.fragments

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.MergePdfAdapter
import com.example.alldocumentviewer.ads.CollapsibleBanner
import com.example.alldocumentviewer.databinding.FragmentMergePdfBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.CustomProgressDialog
import com.example.alldocumentviewer.other.afterDelay
import com.example.alldocumentviewer.other.checkAndRequestPermissions
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.scanMediaFile
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.home.HomeViewModel
import com.itextpdf.text.exceptions.BadPasswordException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the adapter's listener so the adapter can call checkItems whenever the selection
 * changes.
 */
class MergePdfFragment : Fragment(), MergePdfAdapter.PdfFileListener {
    lateinit var binding: FragmentMergePdfBinding
    /**
     * Stays null if the fragment had no activity in onViewCreated, which is why every use is
     * null-safe.
     */
    var mergeAdapter: MergePdfAdapter? = null
    private val docViewModel: HomeViewModel by viewModel()
    /**
     * Its fileType decides which documents the view model loads for the list.
     */
    private val arg: MergePdfFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so any method that touches it before this runs throws
        // UninitializedPropertyAccessException.
        binding = FragmentMergePdfBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is detached here, the adapter is never created and the merge button does
        // nothing.
        val activity = activity ?: return
        mergeAdapter = MergePdfAdapter(activity, this)
        binding.pdfMergeRV.layoutManager = LinearLayoutManager(context)
        binding.pdfMergeRV.hasFixedSize()
        binding.pdfMergeRV.adapter = mergeAdapter
        binding.txtMerge.setOnClickListener {
            mergeAdapter?.let { adapter ->
                mergePdfFiles(adapter.getSelectedItems())
            }
        }

        binding.getpdf.setOnClickListener {
            binding.container.visibility = View.GONE
            binding.nativead.visibility = View.GONE
            binding.clMergerLayout.visibility = View.VISIBLE
            binding.pdfMergeRV.visibility = View.VISIBLE
            binding.frameLayout.visibility = View.VISIBLE

            // Hides the progress bar once the adapter's differ commits a list; the showProgress
            // observer below only ever turns it on.
            mergeAdapter?.differ?.addListListener { _, _ ->
                binding.progressBar.visibility = (View.GONE)
            }
            // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed.
            lifecycleScope.launch {
                docViewModel.showProgress.observe(viewLifecycleOwner) { isShowing ->
                    if (isShowing) {
                        binding.progressBar.visibility =
                            if (isShowing) View.VISIBLE else View.GONE
                    }
                }

                docViewModel.fileRvList.observe(viewLifecycleOwner) { list ->
                    mergeAdapter?.setFileList(list)
                }
            }

            // If permission is denied, getDocType is never called and the list stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                docViewModel.getDocType(arg.fileType, isFromMergeFragment = true)
            } else {
                val activity = this@MergePdfFragment.activity
                if (activity != null) {
                    activity.checkAndRequestPermissions { isGranted ->
                        if (isGranted) {
                            docViewModel.getDocType(arg.fileType, isFromMergeFragment = true)
                        }
                    }
                }
            }
        }
    }

    /**
     * The merge button is fully opaque only with two or more selections. For example, one selected
     * file gives alpha 0.5 and shows the count "1".
     */
    override fun checkItems() {
        val selectedItemSize = mergeAdapter?.getSelectedItems()?.size ?: 0
        binding.txtMerge.alpha = if (selectedItemSize > 1) 1.0f else 0.5f
        binding.tvSelectedFiles.text = selectedItemSize.toString()

    }

    private fun mergePdfFiles(mergerList: ArrayList<HomeModel>) {
        // With zero or one file selected it shows a toast and returns before any dialog is
        // created.
        if(mergerList.size<2) {
            Toast.makeText(context, "Can't Select More than 8 Files!", Toast.LENGTH_SHORT).show()
            return
        }
        // The dialog is not cancelable and is dismissed on both the success path and the error
        // path.
        val dialog = CustomProgressDialog(requireActivity())
        dialog.setCancelable(false)
        dialog.show()

        context?.let {
            // onProgressUpdate forwards the view model's progress values to the dialog.
            docViewModel.mergePdfFiles(context = it, selectedFilesList = mergerList, listener = { model ->
                afterDelay(2000) {
                    if (dialog.isShowing) dialog.dismiss()
                    // Rescans the package folder so the newly written merged file becomes visible
                    // to media queries.
                    context?.let { ctx -> ctx.getPackageFolderPath()?.let { context?.let { it1 -> it1.scanMediaFile(filePath = it) } } }
                    // Navigation happens only when the returned model carries a file path.
                    model.docFile?.path?.let {
                        findNavController().navigate(MergePdfFragmentDirections.actionMergePdfFragmentToMyCreation(mergedFilePath = it))
                    }
                    activity?.setResult(Activity.RESULT_OK)
                }
            }, error = { ex ->
                if (dialog.isShowing) dialog.dismiss()
                if (ex is BadPasswordException) {
                    Toast.makeText(context, "File is password protected", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Error -> ${ex.message}", Toast.LENGTH_SHORT).show()
                }
            }, onProgressUpdate = {
                dialog.onProgressChange(it)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner is loaded into frameLayout on every resume and released in onDestroyView.
        val adUnit= getString(R.string.CollapsableBannerAd)
        CollapsibleBanner.loadCollapsible(adUnit, binding.frameLayout, requireActivity())
        activity?.let { it1 ->
            val context1 = context ?: return
            it1.handleToolbarVisibility(R.string.merge_pdf,ContextCompat.getColor(context1,
                R.color.app_bar_color))
        }

        (activity as DashboardActivity).b.topBar.backpress.setOnClickListener {
            if (isAdded)
                findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the collapsible banner along with the view.
        CollapsibleBanner.destroy()
    }
}
