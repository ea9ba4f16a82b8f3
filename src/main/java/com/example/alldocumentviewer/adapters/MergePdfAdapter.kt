package com.example.alldocumentviewer.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.MergePdfItemLayoutBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.formateDate
import com.example.alldocumentviewer.other.masterKey
import com.example.alldocumentviewer.other.sizeFormatter
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.preference.provider.PreferenceProvider

class MergePdfAdapter(var activity: Activity, val listener: PdfFileListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called after each change to selection so the host can refresh its count.
     */
    interface PdfFileListener {
        fun checkItems()
    }

    private val differCallBack = object :DiffUtil.ItemCallback<HomeModel>(){

        override fun areItemsTheSame(oldItem: HomeModel, newItem: HomeModel): Boolean {
           return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HomeModel, newItem: HomeModel): Boolean {
            return oldItem.docFile?.path == newItem.docFile?.path
        }
    }

    val differ = AsyncListDiffer(this@MergePdfAdapter,differCallBack)
    inner class MergeViewHolder(var binding: MergePdfItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeModel) {
            val file = item.docFile?.absoluteFile
            val fileName = file?.name
            val fileDir = file?.path
            val fileSize = file?.let {
                val size = it.length()
                activity.sizeFormatter(size)
            }

            binding.fileName.text = fileName
            binding.fileSize.text = fileSize
            binding.fileDate.text =  file?.let { it.formateDate() }
            val fileType = file?.extension
            if (fileType == "pdf") {
                binding.docIcon.setImageResource(R.drawable.pdf_img)
            }
            // The checkbox is set from the model on every bind so a recycled row does not keep the
            // previous row's state.
            binding.checkbox.isChecked = differ.currentList[adapterPosition].isSelected

            binding.checkbox.setOnClickListener {
                    // Deselecting is always allowed; the limit of 8 is checked only when adding a
                    // selection.
                    if (item.isSelected) {
                        item.isSelected = false
                        notifyItemChanged(adapterPosition)
                        listener.checkItems()
                    } else if ( getSelectedItems().size  >= 8) {
                        Toast.makeText(
                            PreferenceProvider.context,
                            "Can't Select More than 8 Files!",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Exceeded the limit of 8 items, deny further selection
                        binding.checkbox.isChecked = false
                    } else {
                        val filePath = item.docFile?.path
                        try {
                            // The file is opened with masterKey as its password, so a file that
                            // opens can still report isEncrypted and is refused below.
                            val reader = PdfReader(filePath, masterKey)
                            // Check if the file is password-protected
                            if (reader.isEncrypted) {
                                // File is password-protected
                                Log.d("PDF", "File is  password-protected")
                                // The click has already toggled the checkbox on screen, so it is
                                // set back to match the unselected model.
                                binding.checkbox.isChecked = false
                                Toast.makeText(PreferenceProvider.context,"Cannot select a password-protected PDF file!",
                                    Toast.LENGTH_SHORT).show()
                                reader.close()
                                return@setOnClickListener
                            }else {
                                Log.d("PDF", "File is not password-protected")
                            }

                            reader.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Locked with another password, or unreadable: not selectable either
                            binding.checkbox.isChecked = false
                            // BadPasswordException means the file is locked with some other
                            // password; any other exception is reported as an unreadable file.
                            Toast.makeText(PreferenceProvider.context, if (e is BadPasswordException) "Cannot select a password-protected PDF file!" else "Cannot open this PDF file!",
                                Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                        // Selection flips only after the file opened and was not encrypted, so a
                        // refused file never counts toward the limit.
                        changeSelectStatus(adapterPosition)
                        binding.checkbox.isChecked = item.isSelected
                        listener.checkItems()
                    }

            }
        }
    }

    /**
     * The flag is changed in place on the list's own object, which is what getSelectedItems reads
     * back.
     */
    private fun changeSelectStatus(position: Int) {
        differ.currentList[position].apply {
            isSelected = !isSelected
            notifyItemChanged(position)
        }

    }


    /**
     * Returns a new list in display order, empty when nothing is selected.
     */
    fun getSelectedItems(): ArrayList<HomeModel> {
        val selectedItems = ArrayList<HomeModel>()
        for (item in differ.currentList) {
            if (item.isSelected) {
                selectedItems.add(item) // Adding the selected item to the list
            }
        }
        return selectedItems // Returning the list of selected items
    }

    /**
     * AsyncListDiffer diffs off the main thread, so currentList reflects the new list only after
     * it finishes.
     */
    fun setFileList( fileList: ArrayList<HomeModel>){
        differ.submitList(fileList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MergePdfItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MergeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        (holder as MergeViewHolder).bind(item)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The type comes from the model, but onCreateViewHolder always builds a MergeViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].viewType
    }

}
