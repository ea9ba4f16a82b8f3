/*
 * Shows the PNG page images cached in the "pdfImages" folder under the app cache in a two-column
 * grid. The user ticks images through the adapter's callback, and the download button copies the
 * ticked files into the folder from getPdfImagesPath, then returns to the main screen. Only
 * onImageSelected fills the selection list, so the button does nothing until at least one image is
 * ticked. When the fragment is destroyed the cache folder is deleted, unless the activity is only
 * changing configuration.
 */
package com.example.alldocumentviewer.ui.fragments

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.adapters.ShowPdfImagesAdapter
import com.example.alldocumentviewer.databinding.FragmentShowPdfImagesBinding
import com.example.alldocumentviewer.models.ImagesModel
import com.example.alldocumentviewer.other.getPdfImagesPath
import com.example.alldocumentviewer.other.handleToolbarVisibility
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import java.io.File

class ShowPdfImagesFragment : Fragment(), ShowPdfImagesAdapter.DownloadSelectedImages {
    lateinit var binding: FragmentShowPdfImagesBinding
    var adapter: ShowPdfImagesAdapter? = null
    /**
     * Holds the same ImagesModel objects that the adapter reports through onImageSelected: each is
     * added on check and removed on uncheck.
     */
    private val selectedImages = mutableListOf<ImagesModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentShowPdfImagesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ShowPdfImagesAdapter(this)
        binding.showImageRV.layoutManager = GridLayoutManager(context, 2)
        // Every cached file is decoded into a bitmap right here, before the adapter is attached to
        // the list.
        adapter?.setImages(getImagesFromCache())
        binding.showImageRV.adapter = adapter
        binding.download.setOnClickListener {
            if (selectedImages.isNotEmpty()) {
                saveSelectedImages(selectedImages)
            } else {
                return@setOnClickListener
            }
        }
    }

    private fun getImagesFromCache(): List<ImagesModel> {
        val cacheDirectory = File(context?.cacheDir, "pdfImages")
        val imageFiles =
            cacheDirectory.listFiles()?.filter { file -> file.extension == "png" } ?: emptyList()
        val bitmapList = mutableListOf<ImagesModel>()

        // Sorts by the numeric value of the file name, so files 1, 2 and 10 appear in that order
        // instead of 1, 10, 2. Names that are not numbers give null, and sortedBy puts those
        // first.
        imageFiles.sortedBy { it.nameWithoutExtension.toIntOrNull() }.forEach { file ->
            val bitmap = BitmapFactory.decodeFile(file.path)
            bitmapList.add(
                ImagesModel(
                    image = bitmap,
                    false,
                    path = file.path,
                    name = file.nameWithoutExtension
                )
            )
        }

        return bitmapList
    }

    private fun clearCacheDirectory() {
        val cacheDirectory = File(context?.cacheDir,"pdfImages")
        if (cacheDirectory.exists()) {
            cacheDirectory.deleteRecursively()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check uses != true, so the cache is also cleared when the activity is already null.
        if (activity?.isChangingConfigurations != true) clearCacheDirectory() // kept for the fragment recreated on rotation
    }

    override fun onImageSelected(imageModel: ImagesModel, isChecked: Boolean, path: String) {
        // The flag is set on the model as well as in the list, because saveSelectedImages copies
        // only models whose flag is still true.
        imageModel.isSelected = isChecked
        if (isChecked) {
            selectedImages.add(imageModel)
        } else {
            selectedImages.remove(imageModel)
        }
    }

    private fun saveSelectedImages(imagesList: List<ImagesModel>) {
        val packageFolderPath = context?.let { it.getPdfImagesPath() }

        imagesList.forEach { imageModel ->
            if (imageModel.isSelected) {
                val srcFile = File(imageModel.path)
                // Keeps the cached file name, so page image 3.png is saved as 3.png in the
                // destination folder.
                val destFile = File(packageFolderPath, srcFile.name)
                // overwrite = true replaces a file with the same name left by an earlier export
                // instead of throwing.
                srcFile.copyTo(destFile, overwrite = true)
            }
        }
        Toast.makeText(
            context,
            "Images saved in Download/All Document Reader/PdfImages",
            Toast.LENGTH_SHORT
        ).show()
        findNavController().navigate(R.id.action_showPdfImagesFragment_to_mainFragment)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            val context = this.context ?: return
            it.handleToolbarVisibility(
                R.string.show_pdf_images,
                ContextCompat.getColor(context, R.color.app_bar_color)
            )
        }
        (activity as DashboardActivity).b.topBar.backpress.setOnClickListener {
            // The isAdded check avoids calling findNavController after this fragment has been
            // detached.
            if (isAdded) {
                findNavController().navigateUp()
            }
        }
    }
}
