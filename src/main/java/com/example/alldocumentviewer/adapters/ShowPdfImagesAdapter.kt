/*
 * Shows PDF page images as rows, each with a checkbox and a page label, and reports every checkbox
 * change made by the user to the DownloadSelectedImages listener. setImages swaps in a new list
 * and redraws every row. The selection flag is stored on each ImagesModel, so it survives
 * scrolling and rebinding.
 */
package com.example.alldocumentviewer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.databinding.ImageItemsBinding
import com.example.alldocumentviewer.models.ImagesModel

class ShowPdfImagesAdapter(var listerner:DownloadSelectedImages) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listImage: List<ImagesModel> = ArrayList()
    fun setImages(images: List<ImagesModel>) {
        listImage = images
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            ImageItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bind()
    }

    override fun getItemCount(): Int {
        return listImage.size
    }

    inner class ImageViewHolder(val binding: ImageItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads its item from adapterPosition rather than from a position passed in by
         * onBindViewHolder.
         */
        fun bind() {
            val currentItem = listImage[adapterPosition]
            // drop the recycled item's listener so it is not notified of the new state
            binding.imageCheckbox.setOnCheckedChangeListener(null)
            binding.imageCheckbox.isChecked = currentItem.isSelected
            binding.imgBitmap.setImageBitmap(listImage[adapterPosition].image)
            // A user toggle updates the model first, then passes the model, the new state and the
            // model's path to the listener.
            binding.imageCheckbox.setOnCheckedChangeListener { compoundButton, value ->
                currentItem.isSelected = value
                listerner.onImageSelected(currentItem, value, currentItem.path)
            }
            binding.pageno.visibility=View.VISIBLE
            binding.pageno.text=currentItem.name

        }
    }
    /**
     * Implemented by the screen that collects the selected pages. It is called once for each
     * checkbox change made by the user.
     */
    interface DownloadSelectedImages {
        fun onImageSelected(imageModel: ImagesModel, isChecked: Boolean, path: String)
    }
}
