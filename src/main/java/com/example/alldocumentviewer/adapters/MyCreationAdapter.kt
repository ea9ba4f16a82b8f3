/*
 * Shows document files in a RecyclerView, one row per file with its name, formatted size, date
 * and, for files with the "pdf" extension, a PDF icon. Callers hand a new list to setFileList; the
 * AsyncListDiffer diffs it and notifies this adapter, and both item count and binding read
 * differ.currentList. Tapping a row opens PdfReaderActivity for PDFs or AppActivity for any other
 * file, then writes the path into the recent table. The options button opens a small dialog placed
 * at the button's screen position, offering share, delete, rename and favourite actions that act
 * on the file's path.
 */
package com.example.alldocumentviewer.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.database.RecentTable
import com.example.alldocumentviewer.databinding.OptionDialogLayoutBinding
import com.example.alldocumentviewer.databinding.PdfAdapterLayoutBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.confirmationDialog
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.formateDate
import com.example.alldocumentviewer.other.getDatabaseInstance
import com.example.alldocumentviewer.other.getWindowWidth
import com.example.alldocumentviewer.other.isFavourite
import com.example.alldocumentviewer.other.removeFromFavt
import com.example.alldocumentviewer.other.setVisible
import com.example.alldocumentviewer.other.shareFile
import com.example.alldocumentviewer.other.sizeFormatter
import com.example.alldocumentviewer.pdf_reader.PdfReaderActivity
import com.preference.provider.PreferenceProvider
import com.zalratec.office.officereader.AppActivity

class MyCreationAdapter(var activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items match only when the two models are equal as a whole; their contents count as the same
     * when both docFile paths are equal, and two null docFiles also compare equal.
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
     * Owns the shown list: submitList works out the changes off the main thread and posts them to
     * this adapter, so currentList is the one source for item count and binding.
     */
    private val differ = AsyncListDiffer(this, differCallBack)

    /**
     * AsyncListDiffer ignores a second submit of the very same list instance, so callers must pass
     * a new list for changes to show.
     */
    fun setFileList(fileList: List<HomeModel>) {
        differ.submitList(fileList)
    }

    inner class MyCreationViewHolder(var binding: PdfAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("LogNotTimber")
        fun bind(item: HomeModel) {
            // Every later value is derived from this one and becomes null when the model has no
            // docFile.
            val docFile = item.docFile?.absoluteFile
            val docFilePath = docFile?.path
            val docFileSize = docFile?.let { activity.sizeFormatter(it.length()) }
            val filename = docFile?.name
            binding.apply {
                fileName.text = filename
                fileSize.text = docFileSize
                fileDate.text = docFile?.formateDate()

                if (docFile?.extension == "pdf")
                    docIcon.setImageResource(R.drawable.ic_pdf_btn)

                // The file path is already in the closure here, so a later rebind of this holder
                // also sets a new listener rather than reusing the old path.
                docDetails.setOnClickListener {
                    Log.d("PATH_TEST", "$filename,$docFilePath, $docFile, ${docFile?.absolutePath}")
                    try {
                        val intent =
                            Intent(activity, AppActivity::class.java)
                        intent.putExtra("FilePath", docFilePath)
                        intent.putExtra("FromApp", true)

                        // The two screens read the path under different keys: "report.pdf" goes to
                        // PdfReaderActivity with "FILEPATH", while "notes.docx" goes to
                        // AppActivity with "FilePath"; both get FromApp set to true.
                        if (docFile?.extension == "pdf") {
                            val pdfIntent =
                                Intent(activity, PdfReaderActivity::class.java)
                            Log.d("CHECK",docFilePath.toString())
                            pdfIntent.putExtra("FILEPATH", docFilePath)
                            pdfIntent.putExtra("FromApp", true)
                            activity.startActivity(pdfIntent)
                        } else {
                            activity.startActivity(intent)
                        }
                        // The recent entry is written only after startActivity returns; if
                        // starting the screen throws, the insert is skipped and the toast is
                        // shown.
                        activity.getDatabaseInstance().recentDao()
                            .insertRecent(RecentTable(docFilePath))
                    } catch (e: Exception) {
                        activity.displayToast(PreferenceProvider.context?.resources?.getString(R.string.something_wrong)!!)
                    }
                }

                docOptions.setOnClickListener {
                    // The dialog opens only when both the name and path are known.
                    if (filename != null && docFilePath != null) {
                        // getLocationOnScreen fills this array with the button's left and top in
                        // screen pixels; these become the dialog's x and y.
                        val location = IntArray(2)
                        binding.docOptions.getLocationOnScreen(location)
                        showDocOptionDialog(adapterPosition, filename, docFilePath, location)
                    }
                }


            }

        }
    }

    /**
     * Builds and shows the options dialog for one file; share acts at once, while delete, rename
     * and adding a favourite are passed with the path to confirmationDialog.
     */
    private fun showDocOptionDialog(position: Int, name: String, path: String, location: IntArray) {

        val dialog = Dialog(activity)
        val dialogView = OptionDialogLayoutBinding.inflate(activity.layoutInflater)
        dialog.setContentView(dialogView.root)
        dialog.window?.attributes?.apply {
            // The two gravity flags share no bits, so adding them equals OR-ing them; with this
            // gravity, x is an offset from the horizontal centre and y an offset from the top of
            // the screen.
            gravity = Gravity.TOP + Gravity.CENTER_HORIZONTAL
            x = location[0]
            y = location[1]
        }
        // A transparent window background lets only the inflated layout's own drawing show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width comes from getWindowWidth(.6f); if PreferenceProvider.context is null, the
        // layout call is skipped and the window keeps its default size.
        PreferenceProvider.context?.getWindowWidth(.6f)?.let {
            dialog.window?.setLayout(
                it,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        dialogView.apply {
            favDoc.setVisible()
            tv3.text = activity.resources.getString(R.string.delete)

            shareDoc.setOnClickListener {
                activity.shareFile(path)
                dialog.dismiss()
            }

            // Delete passes an empty string where rename passes the current name.
            deleteDoc.setOnClickListener {
                activity.confirmationDialog(
                    ResourcesCompat.getDrawable(
                        PreferenceProvider.context!!.resources,
                        R.drawable.ic_delete_img,
                        null
                    )!!,
                    activity.resources.getString(R.string.delete_desc1),
                    activity.resources.getString(R.string.delete_desc2),
                    activity.resources.getString(R.string.delete),
                    path,
                    "",
                    false
                )
                dialog.dismiss()
            }

            renameDoc.setOnClickListener {
                activity.confirmationDialog(
                    ResourcesCompat.getDrawable(
                        PreferenceProvider.context!!.resources,
                        R.drawable.ic_rename_img, null
                    )!!, activity.resources.getString(R.string.rename_desc1),
                    activity.resources.getString(R.string.rename_desc2),
                    activity.resources.getString(R.string.rename), path, name, false
                )
                dialog.dismiss()

            }

            // The label is set once when the dialog opens; the click handler below checks
            // isFavourite again at tap time to pick its branch.
            if (isFavourite(name)) {
                tv5.text = activity.resources.getString(R.string.remove)
            } else {
                tv5.text = activity.resources.getString(R.string.favorites)
            }

            favDoc.setOnClickListener {
                if (isFavourite(name)) {
                    // Removal takes effect right away with only a toast, while adding a favourite
                    // goes through a confirmation dialog first; the check uses the name but
                    // removal uses the path.
                    removeFromFavt(path)
                    Toast.makeText(
                        PreferenceProvider.context,
                        "Removed From Favourite",
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.dismiss()
                } else {
                    activity.confirmationDialog(
                        ResourcesCompat.getDrawable(
                            PreferenceProvider.context!!.resources,
                            R.drawable.ic_fav_img, null
                        )!!, activity.resources.getString(R.string.fav_desc1),
                        activity.resources.getString(R.string.fav_desc2),
                        activity.resources.getString(R.string.favorites), path, name, false
                    )
                    dialog.dismiss()
                }

            }

        }

        dialog.show()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        val binding = PdfAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyCreationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MyCreationViewHolder.
        val item = differ.currentList[position]
        (holder as MyCreationViewHolder).bind(item)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

}
