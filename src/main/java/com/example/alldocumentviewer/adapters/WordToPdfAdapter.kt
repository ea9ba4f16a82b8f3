/*
 * Shows a list of HomeModel document files in a RecyclerView, one row per file with its name,
 * formatted size, formatted date and an icon chosen by extension. Callers pass a new list to
 * setFileList, and the AsyncListDiffer compares it with the current list off the main thread
 * before dispatching row changes. onBindViewHolder and getItemCount both read differ.currentList,
 * so positions and the row count always come from the same list. Row taps go to the ClickCallBack
 * given at construction.
 */
package com.example.alldocumentviewer.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.PdfAdapterLayoutBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.formateDate
import com.example.alldocumentviewer.other.sizeFormatter
import java.io.File

class WordToPdfAdapter(
    val activity: Activity,
    var listener: ClickCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items count as the same only when the whole objects are equal; contents count as the same
     * when both files share a path, which includes both docFile values being null.
     */
    private var differCallBack = object : DiffUtil.ItemCallback<HomeModel>() {
        override fun areItemsTheSame(oldItem: HomeModel, newItem: HomeModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HomeModel, newItem: HomeModel): Boolean {
            return oldItem.docFile?.path == newItem.docFile?.path
        }
    }
    /**
     * Holds the list the adapter displays, so the list should only be changed through submitList
     * and never through adapter notify calls.
     */
    val differ = AsyncListDiffer(this, differCallBack)

    fun setFileList(fileList: ArrayList<HomeModel>) {
        differ.submitList(fileList)
    }

    /**
     * Every row reports the same layout id, so onCreateViewHolder always takes its first branch.
     */
    override fun getItemViewType(position: Int): Int {
       return R.layout.pdf_adapter_layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        if (viewType == R.layout.pdf_adapter_layout) {
            val binding = PdfAdapterLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            view = WordToPdfViewHolder(binding)
        } else {
            val binding = PdfAdapterLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            view = WordToPdfViewHolder(binding)
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WordToPdfViewHolder
        val model = differ.currentList[position]
        viewHolder.bind(model)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    inner class WordToPdfViewHolder(private var binding: PdfAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeModel) {
            val file: File? = item.docFile?.absoluteFile
            // Null when the item has no file; otherwise File.length gives the byte count, which is
            // 0 for a missing file, and the activity's sizeFormatter turns it into text.
            val sizeText: String? = file?.length()?.let { activity.sizeFormatter(it) }
            val nameText: String? = file?.name

            binding.apply {
                fileName.text = nameText
                fileSize.text = sizeText
                fileDate.text = file?.let { it.formateDate() }

                // Only doc, docx, ppt and pptx set an icon; any other extension, or a null file,
                // leaves whatever image the recycled row showed before.
                when (file?.extension) {
                    "doc" -> docIcon.setImageResource(R.drawable.ic_word_btn)
                    "docx" -> docIcon.setImageResource(R.drawable.ic_word_btn)
                    "ppt" -> docIcon.setImageResource(R.drawable.ic_ppt_btn)
                    "pptx" -> docIcon.setImageResource(R.drawable.ic_ppt_btn)
                }
            }
            // The listener is replaced on each bind, so a recycled row reports the item it shows
            // now rather than the one it first showed.
            itemView.setOnClickListener{
                listener.callBackListener(item)
            }
            // The options button is hidden on every bind, so no row in this list ever shows it.
            binding.docOptions.visibility = View.GONE
        }
    }

    interface ClickCallBack {
        fun callBackListener(homeModel: HomeModel)
    }
}
