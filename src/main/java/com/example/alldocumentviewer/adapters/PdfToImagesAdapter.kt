/*
 * Shows a list of files as PDF rows and reports the tapped file's path to a listener. setFileList
 * hands each new list to an AsyncListDiffer, which works out the changes and updates this adapter.
 * Rows are then read back from differ.currentList. Each row shows the file's name, formatted size
 * and date, with the options button hidden and a fixed PDF icon.
 */
package com.example.alldocumentviewer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.PdfAdapterLayoutBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.formateDate
import com.example.alldocumentviewer.other.sizeFormatter

class PdfToImagesAdapter(
    val activity: FragmentActivity,
    val listener: PdfToImageListerner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Item identity uses HomeModel equality, while content equality compares only docFile paths,
     * so two items that both lack a docFile count as the same content.
     */
    private val differCallBack = object : DiffUtil.ItemCallback<HomeModel>() {
        override fun areItemsTheSame(oldItem: HomeModel, newItem: HomeModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HomeModel, newItem: HomeModel): Boolean {
            return oldItem.docFile?.path == newItem.docFile?.path
        }
    }

    /**
     * AsyncListDiffer ignores a resubmission of the very same list instance, so changing a list in
     * place and submitting it again does not refresh the rows.
     */
    val differ = AsyncListDiffer(this, differCallBack)

    fun setFileList(fileList: ArrayList<HomeModel>) {
        differ.submitList(fileList)
    }

    /**
     * Every row uses one view type, the layout id, so every holder is a PdfViewHolder and the cast
     * in onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.pdf_adapter_layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = PdfAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PdfViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PdfViewHolder).bind(differ.currentList[position])
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    interface PdfToImageListerner {
        fun clickOnPdf(path: String)
    }

    inner class PdfViewHolder(private var binding: PdfAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * With a null docFile, name, size and date are left empty and a tap does nothing.
         * File.length gives 0 for a missing file, so such a file shows as zero size.
         */
        fun bind(item: HomeModel) {
            val docFile = item.docFile?.absoluteFile

            binding.apply {
                fileName.text = docFile?.name
                fileSize.text = docFile?.let { activity.sizeFormatter(it.length()) }
                fileDate.text = docFile?.formateDate()
                docOptions.visibility = View.GONE
                docIcon.setImageResource(R.drawable.ic_pdf_btn)

                itemView.setOnClickListener {
                    docFile?.path?.let { listener.clickOnPdf(it) }
                }
            }
        }
    }
}
