/*
 * Shows recently opened documents in a RecyclerView whose rows come from an AsyncListDiffer fed by
 * setRecentFileList. Each row shows the file's name, size, date and an icon chosen by extension.
 * Tapping a row opens PdfReaderActivity for pdf files or AppActivity for anything else, then
 * records the path in the recent table. The options button opens a small dialog to share the file,
 * remove it from recents or rename it. Removal tells the RecentListener registered through
 * setRecentListener, so the owner can reload the list.
 */
package com.example.alldocumentviewer.adapters

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.database.RecentTable
import com.example.alldocumentviewer.databinding.OptionDialogLayoutBinding
import com.example.alldocumentviewer.databinding.PdfAdapterLayoutBinding
import com.example.alldocumentviewer.interfaces.RecentListener
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.confirmationDialog
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.formateDate
import com.example.alldocumentviewer.other.getDatabaseInstance
import com.example.alldocumentviewer.other.getWindowWidth
import com.example.alldocumentviewer.other.setGone
import com.example.alldocumentviewer.other.shareFile
import com.example.alldocumentviewer.other.sizeFormatter
import com.example.alldocumentviewer.pdf_reader.PdfReaderActivity
import com.preference.provider.PreferenceProvider
import com.zalratec.office.officereader.AppActivity

/**
 * The activity is the context for starting viewers, building the dialog and calling the
 * sizeFormatter, displayToast, shareFile and confirmationDialog helpers.
 */
class RecentFilesAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items count as the same only when HomeModel equals says so. Contents then match when both
     * file paths are equal, and also when both docFile values are null.
     */
    private val differCallback = object : DiffUtil.ItemCallback<HomeModel>() {
        override fun areItemsTheSame(oldItem: HomeModel, newItem: HomeModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HomeModel, newItem: HomeModel): Boolean {
            return oldItem.docFile?.path == newItem.docFile?.path
        }
    }

    /**
     * Passing this adapter lets the differ send its own insert, remove, move and change
     * notifications. Its currentList is the only list that getItemCount, getItemViewType and
     * onBindViewHolder read.
     */
    private val differ = AsyncListDiffer(this, differCallback)
    fun setRecentFileList(fileList: ArrayList<HomeModel>) {
        // The diff against the previous list runs on a background thread. AsyncListDiffer ignores
        // a resubmit of the same list instance, so a new list object must be passed for changes to
        // show.
        differ.submitList(fileList)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Both branches inflate the same layout, so every view type yields a RecentListViewHolder,
        // and the cast in onBindViewHolder depends on that.
        return when (viewType) {
            R.layout.pdf_adapter_layout -> {
                val binding = PdfAdapterLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RecentListViewHolder(binding)
            }
            else -> {
                val binding = PdfAdapterLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RecentListViewHolder(binding)
            }

        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, and viewType 1 and every other value
        // map to the same layout.
        val data = differ.currentList[position]
        return when (data.viewType) {
            1 -> {
                R.layout.pdf_adapter_layout

            }

            else -> {

                R.layout.pdf_adapter_layout
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RecentListViewHolder.
        val data = differ.currentList[position]
        (holder as RecentListViewHolder).bindData(data)
    }


    inner class RecentListViewHolder(private var binding: PdfAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(
            item: HomeModel,
        ) {
            // Path, size and title stay null when docFile is null, and the options button then
            // does nothing for that row.
            val docPath = item.docFile?.absoluteFile?.path
            // The size is the file length in bytes formatted by sizeFormatter. File.length() gives
            // 0 for a file that no longer exists.
            val docSize = item.docFile?.absoluteFile?.let {
                it.length().let { it1 ->
                    activity.sizeFormatter(
                        it1
                    )
                }
            }
            val docTitle = item.docFile?.absoluteFile?.name
            binding.apply {
                // Extension matching is case-sensitive, so a name like "REPORT.PDF" gets the
                // generic icon and opens through AppActivity.
                when (item.docFile?.absoluteFile?.extension) {
                    "pdf" -> {
                        docIcon.setImageResource(R.drawable.ic_pdf_btn)
                    }
                    "doc" -> {
                        docIcon.setImageResource(R.drawable.ic_word_btn)
                    }
                    "docx" -> {
                        docIcon.setImageResource(R.drawable.ic_word_btn)
                    }
                    "ppt" -> {
                        docIcon.setImageResource(R.drawable.ic_ppt_btn)
                    }
                    "pptx" -> {
                        docIcon.setImageResource(R.drawable.ic_ppt_btn)
                    }
                    "xls" -> {
                        docIcon.setImageResource(R.drawable.ic_excel_btn)
                    }
                    "xlsx" -> {
                        docIcon.setImageResource(R.drawable.ic_excel_btn)
                    }
                    "txt" -> {
                        docIcon.setImageResource(R.drawable.ic_txt_btn)
                    }
                    else -> docIcon.setImageResource(R.drawable.ic_file)
                }
                fileName.text = docTitle
                fileSize.text = docSize
                fileDate.text = item.docFile?.absoluteFile?.let { it.formateDate() }
                // Opening the viewer and recording the path share one try block. Any exception
                // from either step, such as no activity to handle the intent, ends in the generic
                // error toast.
                docDetails.setOnClickListener {
                    try {
                        // This intent, with the path under the key FilePath, is started only for
                        // files that are not pdf. Pdf files get a separate intent that uses the
                        // key FILEPATH.
                        val intent = Intent(
                            activity,
                            AppActivity::class.java
                        )
                        intent.putExtra("FilePath", docPath)
                        intent.putExtra("FromApp", true)

                        if (item.docFile?.absoluteFile?.extension == "pdf") {
                            val intent = Intent(activity, PdfReaderActivity::class.java)
                            Log.d("CHECK", docPath.toString())
                            intent.putExtra("FILEPATH", docPath)
                            intent.putExtra("FromApp", true)
                            activity.startActivity(intent)
                        } else {
                            activity.startActivity(intent)
                        }
                        // The insert runs only when PreferenceProvider.context is set. Because it
                        // comes after startActivity, a failed start skips the recording.
                        PreferenceProvider.context?.let {
                            it.getDatabaseInstance()?.recentDao()
                                ?.insertRecent(RecentTable(docPath))
                        }
                    } catch (ex: Exception) {
                        activity.displayToast(
                            PreferenceProvider.context?.resources?.getString(R.string.something_wrong)!!,
                        )
                    }

                }
                // adapterPosition is read at click time, so it follows any moves the differ has
                // made since the row was bound.
                docOptions.setOnClickListener {
                    if (docTitle != null && docPath != null) {
                        showRecentOptionDialog(adapterPosition, docTitle, docPath)
                    }
                }
            }
        }
    }

    /**
     * Builds a floating menu anchored near the bottom-right corner. With BOTTOM|END gravity, x and
     * y are pixel offsets from the right and bottom edges, here 90 and 300.
     */
    private fun showRecentOptionDialog(pos: Int, name: String, path: String) {
        val myDialog = Dialog(activity)
        val dialogBinding = OptionDialogLayoutBinding.inflate(activity.layoutInflater)
        myDialog.setContentView(dialogBinding.root)
        myDialog.window?.attributes?.gravity = Gravity.BOTTOM or Gravity.END
        myDialog.window?.attributes?.x = 90
        myDialog.window?.attributes?.y = 300
        myDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width comes from getWindowWidth with factor 0.6f, and the height wraps the content.
        // The layout is left at its default if the context is null.
        PreferenceProvider.context?.getWindowWidth(0.6f)
            ?.let { myDialog.window?.setLayout(it, ViewGroup.LayoutParams.WRAP_CONTENT) }
        // The shared option layout is reused here: the favourite entry is hidden and the delete
        // entry is relabelled as remove.
        dialogBinding.favDoc.setGone()
        dialogBinding.tv3.text = activity.resources.getString(R.string.remove)
        dialogBinding.shareDoc.setOnClickListener {
            activity.shareFile(path)
            myDialog.dismiss()
        }
        // Removing deletes only the recent-table row for this path, not the file. This adapter's
        // list is not edited here, and removeRecent on the listener is the only notification sent.
        dialogBinding.deleteDoc.setOnClickListener {
            // The item at pos is read only for the log line.
            val currentItem = differ.currentList[pos]
            Log.d("POS", currentItem.toString())
            PreferenceProvider.context?.let { it1 ->
                it1.getDatabaseInstance()?.recentDao()?.deleteRecent(path)
            }
            recentListener?.removeRecent()
            myDialog.dismiss()
        }
        dialogBinding.renameDoc.setOnClickListener {
            // Rename is handed to confirmationDialog with the current path and name. The trailing
            // false flag is passed through unchanged.
            activity.confirmationDialog(
                PreferenceProvider.context?.resources?.let { it1 ->
                    ResourcesCompat.getDrawable(
                        it1,
                        R.drawable.ic_rename_img,
                        null
                    )
                }!!,
                activity.resources.getString(R.string.rename_desc1),
                activity.resources.getString(R.string.rename_desc2),
                activity.resources.getString(R.string.rename),
                path,
                name,
                false
            )
            myDialog.dismiss()
        }
        myDialog.show()
    }

    /**
     * Stays null until setRecentListener is called. Removals before that still update the
     * database, but nothing is notified.
     */
    private var recentListener: RecentListener? = null
    fun setRecentListener(listener: RecentListener) {
        recentListener = listener
    }

}
