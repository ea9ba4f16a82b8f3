/*
 * Lists document files as read-only rows that use the same layout as the main document list, with
 * the options button hidden; tapping a row hands its model to the PasswordListener. Lists come in
 * through setFileList and are diffed by an AsyncListDiffer, whose currentList drives count, view
 * type and binding. Every position reports the pdf_adapter_layout view type, so only one holder
 * kind is ever created. Both branches of the constructor's viewType check call the same listener
 * method with the tapped item.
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

class PasswordAdapter(
    val activity: Activity,
    val listner: PasswordListener,
    val viewType: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items match when the models are equal; contents match when their docFile paths are equal.
     */
    private val differCallBack = object : DiffUtil.ItemCallback<HomeModel>() {
        override fun areItemsTheSame(
            oldItem: HomeModel,
            newItem: HomeModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HomeModel,
            newItem: HomeModel
        ): Boolean {
            return oldItem.docFile?.path == newItem.docFile?.path
        }
    }

    /**
     * Public, so callers can read currentList to see the rows being shown.
     */
    val differ = AsyncListDiffer(this, differCallBack)

    fun setFileList(fileList: ArrayList<HomeModel>) {
        differ.submitList(fileList)
    }

    // Every item is shown with the PDF row layout
    override fun getItemViewType(position: Int): Int {
        // The model's viewType is read but every value falls to else, so each row returns the
        // layout id and onCreateViewHolder always takes its single branch.
        return when (differ.currentList[position].viewType) {
            else -> R.layout.pdf_adapter_layout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            else -> {
                val view =
                    PdfAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PasswordViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        // After this cast, the compiler treats holder as PasswordViewHolder; any other holder type
        // would throw here.
        holder as PasswordViewHolder
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The screen that owns this list implements this to react when a row is chosen.
     */
    interface PasswordListener {
        fun handlePasword(model: HomeModel)
    }


    inner class PasswordViewHolder(private var binding: PdfAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeModel) {
            val docFile = item.docFile?.absoluteFile
            val docFilePath = docFile?.path
            val docFileSize = docFile?.let { activity.sizeFormatter(it.length()) }
            val filename = docFile?.name

            binding.apply {
                fileName.text = filename
                fileSize.text = docFileSize
                fileDate.text = docFile?.formateDate()
                // With the options button gone, a tap anywhere on the row is the only action.
                docOptions.visibility = View.GONE
                if (docFile?.extension == "pdf")
                    docIcon.setImageResource(R.drawable.ic_pdf_btn)

                // The click captures the model bound at this time, so the listener gets the item
                // the row shows.
                itemView.setOnClickListener {
                    if (viewType == 0) {
                        listner.handlePasword(item)
                    } else {
                        listner.handlePasword(item)
                    }
                }

            }

        }

    }
}
