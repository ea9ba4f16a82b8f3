/*
 * Shows favourite documents in a RecyclerView, one row per HomeModel, with an icon chosen by file
 * extension plus the file's name, size and date. The list lives in an AsyncListDiffer:
 * setFavFileList hands a new list to it, and the differ works out the changes in the background
 * before the rows update. Tapping a row opens the file in a viewer and records it as recent.
 * Tapping the row's options button opens a small popup near that button to share, remove or rename
 * the file. Removal deletes the favourite record and tells the listener set through
 * setBookmarkListener; the shown list changes only when a new list is submitted.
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
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.database.RecentTable
import com.example.alldocumentviewer.databinding.OptionDialogLayoutBinding
import com.example.alldocumentviewer.databinding.PdfAdapterLayoutBinding
import com.example.alldocumentviewer.interfaces.BookmarkListener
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

class FavFilesAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Two rows count as the same item only when the HomeModel objects are equal. Their contents
     * count as unchanged when both file paths match, including when both paths are null.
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
     * Owns the current list. getItemCount and onBindViewHolder both read differ.currentList, so
     * they agree with the last list the differ has applied.
     */
    private val differ = AsyncListDiffer<HomeModel>(this, differCallBack)
    private var bookmarkListener: BookmarkListener? = null

    /**
     * submitList works asynchronously, so the rows may not show fileList right after this returns.
     */
    fun setFavFileList(fileList: ArrayList<HomeModel>) {
        differ.submitList(fileList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.pdf_adapter_layout) {
            FavListViewHolder(PdfAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            FavListViewHolder(PdfAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Every row uses the same layout, so its id serves as the single view type, and both branches
     * of onCreateViewHolder build the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.pdf_adapter_layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = differ.currentList[position]
        (holder as FavListViewHolder).bindData(currentItem)
    }

    inner class FavListViewHolder(
        var binding: PdfAdapterLayoutBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every value comes from docFile. If docFile is null, then name, size and date are null
         * and the null extension falls through to the generic icon.
         */
        fun bindData(item: HomeModel) {
            val file = item.docFile?.absoluteFile
            val path = file?.path
            val fileSize = file?.let { activity.sizeFormatter(it.length()) }
            val fileName = file?.name
            Log.d("TEST_VALUE", "$item,$fileName,$path")
            val fileExtension = file?.extension
            // Matching is case-sensitive. A file named report.PDF has the extension PDF, so it
            // gets ic_file and is opened through AppActivity rather than the PDF reader.
            when (fileExtension) {
                "pdf" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_pdf_btn)
                }
                "doc", "docx" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_word_btn)
                }
                "xls", "xlsx" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_excel_btn)
                }
                "ppt", "pptx" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_ppt_btn)
                }
                "txt" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_txt_btn)
                }
                else -> binding.docIcon.setImageResource(R.drawable.ic_file)
            }
            binding.fileName.text = fileName
            binding.fileSize.text = fileSize
            binding.fileDate.text = file?.let { it.formateDate() }
            // PDFs open in PdfReaderActivity with the path under FILEPATH. Every other file opens
            // in AppActivity with the path under FilePath, and both intents carry FromApp. The
            // path is stored as recent only after startActivity returns without throwing.
            binding.docDetails.setOnClickListener {
                try {
                    val intent = Intent(activity, AppActivity::class.java)
                    intent.putExtra("FilePath", path)
                    intent.putExtra("FromApp", true)
                    if (file?.extension == "pdf") {
                        val intent = Intent(activity, PdfReaderActivity::class.java)
                        Log.d("CHECK", "$path")
                        intent.putExtra("FILEPATH", path)
                        intent.putExtra("FromApp", true)
                        activity.startActivity(intent)
                    } else {
                        activity.startActivity(intent)
                    }
                    PreferenceProvider.context?.also {
                        it.getDatabaseInstance()?.recentDao()?.insertRecent(RecentTable(path))
                    }
                } catch (e: Exception) {
                    // Any exception from starting the activity or from writing the recent entry
                    // lands here and shows the generic error message.
                    activity.displayToast(PreferenceProvider.context?.resources?.getString(R.string.something_wrong)!!)
                }
            }
            // The popup needs a name and a path, so rows without a file do nothing here. The
            // button's screen coordinates are passed along so the popup can be placed next to it.
            binding.docOptions.setOnClickListener {
                if (fileName != null && path != null) {
                    val location = IntArray(2)
                    binding.docOptions.getLocationOnScreen(location)
                    // adapterPosition is read at click time, so it gives the row's current
                    // position rather than the one it had when bound.
                    showFavOptionDialog(adapterPosition, fileName, path, location)
                }
            }
        }
    }

    private fun showFavOptionDialog(
        pos: Int,
        name: String,
        path: String,
        location: IntArray
    ) {
        val dialog = Dialog(activity)
        val dialogLayoutBinding = OptionDialogLayoutBinding.inflate(activity.layoutInflater)
        dialog.setContentView(dialogLayoutBinding.root)
        // Anchors the window at top centre and shifts it by the button's on-screen x and y. The
        // transparent background lets the layout's own shape show through.
        dialog.window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            layoutParams.x = location[0]
            layoutParams.y = location[1]
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The width is applied only when PreferenceProvider.context is available; otherwise the
        // dialog keeps its default width.
        val width = PreferenceProvider.context?.let { it.getWindowWidth(0.6f) }
        width?.let { dialog.window?.setLayout(it, WindowManager.LayoutParams.WRAP_CONTENT) }
        dialogLayoutBinding.favDoc.setGone()
        dialogLayoutBinding.tv3.text = activity.resources.getString(R.string.remove)
        dialogLayoutBinding.shareDoc.setOnClickListener {
            activity.shareFile(path)
            dialog.dismiss()
        }
        // Deletes the favourite record by path and then calls removeFav so the listener can react.
        // pos is used only in the log line, so the deletion does not depend on it.
        dialogLayoutBinding.deleteDoc.setOnClickListener {
            Log.d("POS", differ.currentList[pos].toString())
            PreferenceProvider.context?.also {
                it.getDatabaseInstance()?.favoriteDao()?.deleteFile(path)
            }
            bookmarkListener?.removeFav()
            dialog.dismiss()
        }
        dialogLayoutBinding.renameDoc.setOnClickListener {
            // Passes the rename icon, the two description texts, the button label, the path and
            // the current name to confirmationDialog. This popup then closes without waiting for
            // the rename to finish.
            activity.confirmationDialog(
                PreferenceProvider.context?.resources?.let { res ->
                    ResourcesCompat.getDrawable(
                        res, R.drawable.ic_rename_img, null
                    )
                }!!,
                activity.resources.getString(R.string.rename_desc1), activity.resources.getString(
                    R.string.rename_desc2
                ),
                activity.resources.getString(R.string.rename), path, name, false
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The listener must be set before a delete for it to hear about the removal. With no listener,
     * the record is still deleted.
     */
    fun setBookmarkListener(listener: BookmarkListener) {
        this.bookmarkListener = listener
    }
}
