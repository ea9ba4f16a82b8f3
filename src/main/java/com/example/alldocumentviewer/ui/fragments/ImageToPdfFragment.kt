/*
 * Lets the user pick one or more images through the system chooser, decodes each into a Bitmap and
 * shows them in a two-column grid where they can be checked. The chooser result arrives in
 * resultLauncher, which builds a new list for the adapter; the adapter reports each check change
 * to onImageSelected, which keeps selectedImages in step. The create button hands selectedImages
 * to the view model's createPdf inside lifecycleScope, and its callback navigates away and empties
 * the list. onResume sets up the toolbar, back button and a native ad whose display depends on a
 * remote config flag.
 */
package com.example.alldocumentviewer.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.ImagesAdapter
import com.example.alldocumentviewer.ads.Ads
import com.example.alldocumentviewer.ads.showNativeAdsThirdVideo
import com.example.alldocumentviewer.databinding.FragmentImageToPdfBinding
import com.example.alldocumentviewer.models.ImagesModel
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.home.HomeViewModel

import java.io.FileNotFoundException

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageToPdfFragment : Fragment(), ImagesAdapter.OnImageSelectedListener {

    lateinit var binding: FragmentImageToPdfBinding
    var adapter: ImagesAdapter? = null
    val viewmodel: HomeViewModel by viewModel()
    private var ads: Ads? = null
    private val remoteConfigVIewModel: RemoteConfigVIewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageToPdfBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ImagesAdapter(this)
        binding.imageRv.layoutManager = GridLayoutManager(context, 2)
        binding.imageRv.adapter = adapter
        // Set here so that show(), called from onResume after onViewCreated, has an Ads instance
        // to pass on.
        ads = Ads.appAdsInit(requireActivity())

        binding.getImages.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            // With multiple selection the picked images come back in clipData, while a single pick
            // may come back only as data, so the result handler checks both.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            resultLauncher.launch(Intent.createChooser(intent, "Select Images"))
        }


        binding.createpdf.setOnClickListener {
            // Creating with nothing checked only shows a message and never reaches the view model.
            if (selectedImages.isEmpty()) {
                Toast.makeText(context, "Please select images to create pdf", Toast.LENGTH_SHORT).show()
            } else {
                lifecycleScope.launch {
                    // The callback runs after createPdf finishes; it navigates to the creations
                    // screen and then clears the selection so a return to this screen starts with
                    // nothing checked.
                    viewmodel.createPdf(selectedImages, requireContext()) {
                        findNavController().navigate(R.id.action_imageToPdfFragment_to_myCreation)
                        selectedImages.clear()
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which registerForActivityResult requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val images = ArrayList<ImagesModel>()
                // In this branch the intro container is hidden only when at least one image
                // decodes, whereas the single-image branch below hides it whatever the decode
                // result.
                if (result.data?.clipData != null){

                    val count = result.data?.clipData!!.itemCount
                    for (i in 0 until count) {
                        val imageUri = result.data?.clipData?.getItemAt(i)!!.uri
                        imageUri.let { uri ->
                            val imageBitmap = getBitmapFromUri(uri)
                            if (imageBitmap != null) {
                                images.add(ImagesModel(imageBitmap, false, "", ""))
                                binding.mainContainer.visibility = View.GONE

                            }

                        }
                    }
                }else{

                    val imageUri = result.data?.data!!
                    imageUri.let { uri ->
                        val imageBitmap = getBitmapFromUri(uri)
                        if (imageBitmap != null) {
                            images.add(ImagesModel(imageBitmap, false, "", ""))
                        }

                    }
                    binding.mainContainer.visibility = View.GONE
                }



                // The old ImagesModel objects leave the adapter, so keeping them selected would
                // put images that are no longer shown into the PDF.
                selectedImages.clear() // the images shown before are replaced
                adapter?.setImages(images)
                binding.createpdf.visibility = View.VISIBLE

            }
        }

    /**
     * Holds the checked images in the order they were checked, sharing the same objects the
     * adapter shows.
     */
    val selectedImages = ArrayList<ImagesModel>()
    /**
     * A missing file is caught and gives null, and the callers skip any null bitmap, so an
     * unreadable image is left out of the list.
     */
    private fun getBitmapFromUri(uri: Uri): Bitmap? {
        return try {
            val inputStream = context?.contentResolver?.openInputStream(uri)
            inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    override fun onImageSelected(imageModel: ImagesModel, isChecked: Boolean, path: String) {
        // The flag is stored on the model as well, so the checked state travels with the item
        // itself.
        imageModel.isSelected = isChecked
        if (isChecked) {
            selectedImages.add(imageModel)
        } else {
            selectedImages.remove(imageModel)

        }
    }

    override fun onResume() {
        super.onResume()
        show()
        // If the context is gone, this returns from onResume early and the back button below is
        // not wired.
        if (activity != null) (activity as Activity).handleToolbarVisibility(R.string.image_to_pdf, ContextCompat.getColor(context ?: return, R.color.app_bar_color))
        (activity as DashboardActivity).b.topBar.backpress.setOnClickListener {
            // Guards against a click arriving after the fragment is detached, when
            // findNavController would fail.
            if (isAdded) {
                findNavController().navigateUp()
            }
        }

    }
    /**
     * Runs the block only while the fragment is attached, so requireActivity and getString inside
     * show() have a host.
     */
    fun Fragment.isFragmentVisible(doWork: () -> Unit) {
        if (isAdded && !isDetached) {
            doWork()
        }
    }

    fun show(){
        binding.apply {
            isFragmentVisible {
                // The ad is shown only when the flag equals 1; any other value, or a null config,
                // hides the ad frame.
                if (remoteConfigVIewModel.getRemoteConfig(requireActivity())?.imageToPdfNative?.value == 1) {
                    showNativeAdsThirdVideo(requireActivity(), ads, nativeAdsFrame, shimmerLayout, true, getString(R.string.imageToPdfNative), R.layout.native_ads_video_medium)
                } else {
                    nativeAdsFrame.visibility = View.GONE
                }
            }
        }
    }

}
