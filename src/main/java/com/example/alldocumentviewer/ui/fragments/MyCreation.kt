/*
 * Shows the files in this app's package folder as a list, fed by the HomeViewModel myCreationList
 * LiveData, and swaps in an empty-state container when the list is null or empty. onViewCreated
 * builds the adapter, starts observing, registers delete and rename callbacks and then asks the
 * view model to load the folder. On each resume it loads or hides a collapsible banner based on
 * remote config, sets the toolbar title and color, rescans the folder for media and rewires the
 * toolbar back button.
 */
package com.example.alldocumentviewer.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.MyCreationAdapter
import com.example.alldocumentviewer.ads.CollapsibleBanner
import com.example.alldocumentviewer.databinding.FragmentMyCreationBinding
import com.example.alldocumentviewer.interfaces.ItemClickListener
import com.example.alldocumentviewer.interfaces.RenameListener
import com.example.alldocumentviewer.other.data
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.other.scanMediaFile
import com.example.alldocumentviewer.other.setOnDeleteTypeListener
import com.example.alldocumentviewer.other.setOnRenameListener
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class MyCreation : Fragment() {
    lateinit var binding : FragmentMyCreationBinding
    /**
     * Built in onViewCreated; stays null if the fragment has no activity, so every later use goes
     * through ?.
     */
    var adapter: MyCreationAdapter?=null
    val homeViewModel : HomeViewModel by viewModel()
    private val remoteConfigVIewModel: RemoteConfigVIewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // returned root is added by the framework.
        binding = FragmentMyCreationBinding.inflate(layoutInflater)
        return binding.root
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the fragment has no context; then the folder is neither read in the observer
        // nor loaded by initCreation.
        val path = context?.let { it.getPackageFolderPath() }

        // With no activity this returns before the observer and the listeners are registered,
        // leaving an empty list.
        adapter = activity?.let { MyCreationAdapter(it) } ?: return
        binding.myCreationRv.layoutManager = LinearLayoutManager(context)
        binding.myCreationRv.adapter = adapter

        // callback to my creation screen
        homeViewModel.myCreationList.observe(viewLifecycleOwner) {
            // The folder listing is set first, but setFileList(it) below runs last, so the adapter
            // ends up showing the observed value.
            if (path != null) {
                val listFile = homeViewModel.getMyCreationFiles(path)
                listFile?.let { it1 -> adapter?.setFileList(it1) }
            }
            adapter?.setFileList(it)
            // frameLayout holds the banner, so an empty list hides the ad area as well as showing
            // the empty-state view.
            if (it.isNullOrEmpty()) {
                binding.noItemContainer.visibility = View.VISIBLE
                binding.frameLayout.visibility = View.GONE
            } else {
                binding.noItemContainer.visibility = View.GONE
                binding.frameLayout.visibility = View.VISIBLE
            }
        }

        // delete dialog box item click
        setOnDeleteTypeListener(object : ItemClickListener {
            override fun onItemClick() {
                Log.d("RENAME_MAIN", "RENAME_MAIN")
            }

            override fun onFileDelete(file: File?) {
                // Returns without deleting when the fragment has lost its context.
                val path = context?.let { it.getPackageFolderPath() } ?: return

                // The adapter is notified only when File.delete reports success; a failed delete
                // leaves the list as it was.
                if (file?.delete() == true) {
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun onDocFileDelete(file: File?) {
                Log.d("DELETE", "FAILDED")
            }
        })


        // rename file dialog box item click
        setOnRenameListener(object : RenameListener {
            override fun onRename(currentFile: File?, updatedFile: File?) {
                Log.d("RENAME", "$currentFile,$updatedFile")

                Toast
                    .makeText(context, "Rename Successfully", Toast.LENGTH_SHORT)
                    .show()

                // Reloads the list from the folder so the renamed file appears under its new name.
                val path = context?.let { it.getPackageFolderPath() }
                if (path != null) {
                    homeViewModel.refreshMyCreationList(path)
                    adapter?.notifyDataSetChanged()
                }
                // Favorites are keyed by the old path; if currentFile is null, return leaves
                // onRename at once, so the recent entry is not updated either.
                if (updatedFile?.path != null) {
                    data
                        ?.favoriteDao()
                        ?.updateFav(
                            updatedFile.path, updatedFile.name,
                            currentFile?.path ?: return
                        )
                }
                if (updatedFile?.path != null) {
                    data
                        ?.recentDao()
                        ?.updateRecent(updatedFile.path, currentFile?.path ?: return)
                }
            }

        })

        // my creation screen
        if (path != null) {
            homeViewModel.initCreation(path)
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // True only when the config value is exactly 1; a null config or a missing value gives
        // false and hides the banner frame.
        val isEnabledCollapsableBannerAd =
            remoteConfigVIewModel.getRemoteConfig(requireActivity())?.CollapsableBannerAd?.value ==
                    1
        if (isEnabledCollapsableBannerAd) CollapsibleBanner.loadCollapsible(
            getString(R.string.CollapsableBannerAd),
            binding.frameLayout,
            requireActivity()
        ) else binding.frameLayout.isVisible = false
        // If context is null, return leaves onResume itself, skipping the media scan and the
        // back-button wiring.
        activity?.let { safeActivity ->
            val safeContext = context ?: return
            safeActivity.handleToolbarVisibility(
                R.string.my_creation,
                ContextCompat.getColor(safeContext, R.color.app_bar_color)
            )
        }
        // Rescans on every resume so files added while the app was paused become visible to the
        // media store.
        val path = context?.let { it.getPackageFolderPath() }
        if (path != null) {
            context?.let { it.scanMediaFile(path) }
        }

        // Toolbar back button navigates up
        (activity as DashboardActivity).b.topBar.backpress.setOnClickListener {
            if (isAdded) findNavController().navigateUp()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the banner along with the view so it does not outlive the frameLayout it was
        // loaded into.
        CollapsibleBanner.destroy()
    }

}
