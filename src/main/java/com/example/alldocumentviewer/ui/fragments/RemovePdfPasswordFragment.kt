/*
 * Lists documents of the type given in the navigation arguments and lets the user remove the
 * password from a chosen PDF. onViewCreated connects the adapter to HomeViewModel's progress and
 * file-list LiveData, then asks the view model to load files for args.filetype. Before Android 11
 * it requests permissions first. When the adapter calls handlePasword through
 * PasswordAdapter.PasswordListener, iText's PdfReader checks the file, and showPasswordDialog
 * passes the typed password to decryptingPassword. onResume sets up the banner, toolbar and back
 * button, and onDestroyView releases the banner.
 */
package com.example.alldocumentviewer.ui.fragments

import android.app.Dialog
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
import com.example.alldocumentviewer.adapters.PasswordAdapter
import com.example.alldocumentviewer.ads.CollapsibleBanner
import com.example.alldocumentviewer.databinding.FragmentRemovePdfPasswordBinding
import com.example.alldocumentviewer.databinding.PasswordDialogBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.checkAndRequestPermissions
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.masterKey
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.home.HomeViewModel
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemovePdfPasswordFragment : Fragment() , PasswordAdapter.PasswordListener {
    lateinit var binding: FragmentRemovePdfPasswordBinding

    /**
     * Created in onViewCreated, so every use goes through a safe call.
     */
    var adapter: PasswordAdapter?=null
    private val remoteConfigVIewModel by viewModel<RemoteConfigVIewModel>()
    /**
     * Supplies filetype, which selects the documents the view model loads.
     */
    private val args: RemovePdfPasswordFragmentArgs by navArgs()
    private val homeViewModel by viewModel<HomeViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRemovePdfPasswordBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity ?: return
        adapter=PasswordAdapter(context,this,1)
        binding.removePasswordRV.layoutManager=LinearLayoutManager(getContext())
        binding.removePasswordRV.adapter=adapter

        // Runs after every list commit, including an empty list, so the bar that showProgress
        // turned on is cleared whenever new data lands.
        adapter?.differ?.addListListener { previousList, currentList ->
            binding.progressBar.visibility = View.GONE
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // again if the view is recreated.
        lifecycleScope.launch {
            homeViewModel.apply {
                showProgress.observe(viewLifecycleOwner) { show ->
                    // Only shows the bar here; it is hidden once the list updates
                    if (show) {
                        this@RemovePdfPasswordFragment.binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }
                fileRvList.observe(viewLifecycleOwner) {
                    adapter?.setFileList(fileList = it)
                }
            }
        }
        // On API 30 and above the files load at once. Below that, loading waits for the permission
        // callback, and if any permission is refused nothing is requested and the list stays
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            homeViewModel.getDocType(args.filetype)
        } else {
            activity?.let {
                it.checkAndRequestPermissions { isAllGranted ->

                    if (isAllGranted) {
                        homeViewModel.getDocType(args.filetype)
                    }
                }

            }
        }
    }

    /**
     * Has four outcomes: an encrypted file or a BadPasswordException opens the dialog, an
     * unencrypted file shows a toast, and any other exception shows an error toast.
     */
    override fun handlePasword(model: HomeModel) {
        try {
            // Opens the file with masterKey as the password; isEncrypted then reports whether the
            // file carries encryption at all.
            val reader = PdfReader(model.docFile?.path, masterKey)
            if (reader.isEncrypted) {
                showPasswordDialog(model)
            } else {
                Toast.makeText(getContext(), "PDF file is not password protected", Toast.LENGTH_SHORT).show()
            }
            reader.close()
        } catch (e: Exception) {
            if (e is BadPasswordException) {
                showPasswordDialog(model) // protected with an open password of its own
            } else {
                Toast.makeText(getContext(), "An error occurred while opening the PDF file", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }
    /**
     * Builds a new dialog on each call; the decryption result is handled by the view model, not
     * here.
     */
    private fun showPasswordDialog(model: HomeModel) {
        val context = context ?: return
        var oldPassword=""
        val dialog = Dialog(context)
        val dialogBinding = PasswordDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.createpdf.setOnClickListener {
            // The input is trimmed, so spaces-only input counts as empty, shows the toast and
            // keeps the dialog open.
            oldPassword=dialogBinding.passwordET.text.toString().trim()
            if(oldPassword.isNotEmpty()){
                homeViewModel.decryptingPassword(model,oldPassword)
                dialog.dismiss()
            }else{
                Toast.makeText(getContext(), "Please enter a password", Toast.LENGTH_SHORT).show()
            }
        }
        dialogBinding.cancle.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.passwordET.hint = "Enter password"
        dialogBinding.txtOpenUrlFile.text = context.getString(R.string.remove_pdf_password)
        dialogBinding.createpdf.text = context.getString(R.string.remove)
        dialog.show()
    }


    override fun onResume() {
        super.onResume()
        // If the config is null, the comparison below is false and the banner frame is hidden.
        val remoteConfig=remoteConfigVIewModel.getRemoteConfig(requireActivity())
        // Only a value of exactly 1 enables the banner; any other value or a missing field hides
        // it.
        val isCollapsableBannerAd=remoteConfig?.CollapsableBannerAd?.value==1
        if (isCollapsableBannerAd) {
            val adId = getString(R.string.CollapsableBannerAd)
            CollapsibleBanner.loadCollapsible(adId, binding.frameLayout, requireActivity())
        } else {
            binding.frameLayout.visibility = View.GONE
        }
        activity?.let {
            // This return leaves onResume entirely, so the back-button setup below is skipped when
            // there is no context.
            val context = context ?: return
            it.handleToolbarVisibility(R.string.remove_pdf_pass_tolbar, ContextCompat.getColor(context, R.color.app_bar_color))
        }

        val dashboard = activity as DashboardActivity
        // The back button belongs to the activity's toolbar, so the listener is set again on each
        // resume; isAdded prevents navigating from a detached fragment.
        dashboard.b.topBar.backpress.setOnClickListener {
            if (isAdded) {
                findNavController().navigateUp()
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the banner together with the view; onResume loads it again when the fragment
        // returns.
        CollapsibleBanner.destroy()
    }
}
