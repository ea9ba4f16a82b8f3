/*
 * Shows image bitmaps, each with a checkbox, and reports every checkbox toggle to the listener
 * given at construction. The selection flag lives on each ImagesModel, so selection state travels
 * with the models passed to setImages.
 */
package com.example.alldocumentviewer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.databinding.ImageItemsBinding
import com.example.alldocumentviewer.models.ImagesModel

class ImagesAdapter(private val listener: OnImageSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private  var listImage:  List<ImagesModel> = ArrayList()

    interface OnImageSelectedListener {
        fun onImageSelected(imageModel: ImagesModel, isChecked: Boolean,path:String)
    }

    /**
     * Keeps the given list by reference and redraws every row, because no per-item diff is done.
     */
    fun setImages(images: List<ImagesModel>) {
        this.listImage = images
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val imageItemBinding = ImageItemsBinding.inflate(inflater, parent, false)
        return ImageViewHolder(imageItemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bind()
    }

    override fun getItemCount(): Int {
        return listImage.size
    }

    inner class ImageViewHolder(val binding:ImageItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(){
          // The checkbox is set from the model on every bind, so a recycled view shows that
          // model's state.
          val model = listImage[adapterPosition]
            binding.imageCheckbox.isChecked = model.isSelected

            binding.imgBitmap.setImageBitmap(listImage[adapterPosition].image)
            binding.pageno.visibility = View.GONE
            // The flag is flipped on the model itself before the listener is called, so the
            // listener gets the new value together with the model's path.
            binding.imageCheckbox.setOnClickListener {
                model.isSelected = !model.isSelected
             listener.onImageSelected(model,model.isSelected,model.path)
         }

        }
    }
}
