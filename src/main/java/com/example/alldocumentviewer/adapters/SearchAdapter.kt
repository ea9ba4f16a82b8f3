/*
 * Shows search results as document rows in a RecyclerView, each row with an icon chosen by file
 * extension, plus the file's name, size and date. setFileList hands the list to an
 * AsyncListDiffer, which compares it with the previous list off the main thread; getItemCount and
 * onBindViewHolder then read from differ.currentList. Tapping a row opens the document in a reader
 * activity and records it as recent. Tapping a row's options button opens a small popup dialog
 * near that button, and its share, delete, rename and favourite actions act on that row's file
 * path.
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
import com.example.alldocumentviewer.other.setVisible
import com.example.alldocumentviewer.other.shareFile
import com.example.alldocumentviewer.other.sizeFormatter
import com.example.alldocumentviewer.pdf_reader.PdfReaderActivity
import com.preference.provider.PreferenceProvider
import com.zalratec.office.officereader.AppActivity

class SearchAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Two rows count as the same item when their HomeModel objects are equal. Their contents count
     * as the same when both docFile paths match, and two null files also match, so a changed path
     * makes the row rebind.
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
     * Holds the list the adapter shows. Reads must go through differ.currentList, because a
     * submitted list only replaces it once diffing has finished.
     */
    private val differ = AsyncListDiffer(this, differCallBack)
    /**
     * Only rows that changed from the previous list are notified. Submitting the same ArrayList
     * instance again after editing it produces no update, because AsyncListDiffer ignores a list
     * identical to the current one.
     */
    fun setFileList(fileList: ArrayList<HomeModel>){
        differ.submitList(fileList)
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showDocOptionDialog(pos:Int,name: String,path: String,location:IntArray){
        // Builds a popup of file actions with a transparent background. location is the options
        // button's position on screen and becomes the dialog's offset.
        val dialog= Dialog(activity)
        val binding=OptionDialogLayoutBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        val layoutParams=dialog.window?.attributes
        // With TOP and CENTER_HORIZONTAL gravity, x moves the dialog sideways from the horizontal
        // centre and y moves it down from the top. A button at (40, 900) places the dialog 40 px
        // right of centre and 900 px below the top.
        layoutParams?.gravity=Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams?.x=location[0]
        layoutParams?.y=location[1]
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is set to 0.6 of the window width only when PreferenceProvider.context is set.
        // Otherwise the dialog keeps its default size.
        PreferenceProvider.context?.let {
            dialog.window?.setLayout(it.getWindowWidth(0.6f),ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Makes the favourite action visible and gives tv3 the delete label before the click
        // listeners are attached.
        binding.favDoc.setVisible()
        binding.tv3.text=activity.resources.getString(R.string.delete)
        binding.shareDoc.setOnClickListener {
            activity.shareFile(path)
            dialog.dismiss()
        }
        // Delete, rename and favourite each open the shared confirmationDialog with their own
        // icon, description texts and action label. Delete passes an empty name, while rename and
        // favourite pass the current file name. Each action then closes this popup.
        binding.deleteDoc.setOnClickListener {
            activity.confirmationDialog(
                ResourcesCompat.getDrawable(PreferenceProvider.context?.resources!!, R.drawable.ic_delete_img, null)!!,
                activity.resources.getString(R.string.delete_desc1),
                activity.resources.getString(R.string.delete_desc2),
                activity.resources.getString(R.string.delete),
                path,
                "",
                false
            )
            dialog.dismiss()
        }
        binding.renameDoc.setOnClickListener {
            activity.confirmationDialog(
                ResourcesCompat.getDrawable(PreferenceProvider.context?.resources!!, R.drawable.ic_rename_img, null)!!,
                activity.resources.getString(R.string.rename_desc1),
                activity.resources.getString(R.string.rename_desc2),
                activity.resources.getString(R.string.rename),
                path,
                name,
                false
            )
            dialog.dismiss()
        }
        binding.favDoc.setOnClickListener {
            activity.confirmationDialog(
                ResourcesCompat.getDrawable(PreferenceProvider.context?.resources!!, R.drawable.ic_fav_img, null)!!,
                activity.resources.getString(R.string.fav_desc1),
                activity.resources.getString(R.string.fav_desc2),
                activity.resources.getString(R.string.favorites),
                path,
                name,
                false
            )
            dialog.dismiss()
        }
        dialog.show()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses this same document layout, because this adapter does not override
        // getItemViewType.
        val binding=PdfAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return  SearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem=differ.currentList[position]
        // items of view type 2 are not bound as documents
        if (currentItem.viewType != 2) {
            (holder as SearchViewHolder).bindData(currentItem)
        }

    }

    override fun getItemCount(): Int {
      return differ.currentList.size
    }
    /**
     * Binds one HomeModel's file to a row and wires its open and options buttons. The listeners
     * capture this item's path and name, so rebinding a recycled row replaces them.
     */
    inner class SearchViewHolder(private var binding: PdfAdapterLayoutBinding) :  RecyclerView.ViewHolder(binding.root){
        fun bindData(item: HomeModel){
            // A null docFile leaves file and every value derived from it null, so the row shows
            // empty text.
            val file=item.docFile?.absoluteFile
            val filePath=file?.path
            val fileSize= file?.length()?.let { activity.sizeFormatter(it) }
            val fileName= file?.name
            val fileExt= file?.extension
            // Matching uses the exact lowercase extension. Any other extension, including an
            // uppercase one such as PDF, sets no icon here.
            when(fileExt){
                "doc"->binding.docIcon.setImageResource(R.drawable.ic_word_btn)
                "pdf"->binding.docIcon.setImageResource(R.drawable.ic_pdf_btn)
                "ppt"->binding.docIcon.setImageResource(R.drawable.ic_ppt_btn)
                "xls"->binding.docIcon.setImageResource(R.drawable.ic_excel_btn)
                "docx"->binding.docIcon.setImageResource(R.drawable.ic_word_btn)
                "pptx"->binding.docIcon.setImageResource(R.drawable.ic_ppt_btn)
                "xlsx"->binding.docIcon.setImageResource(R.drawable.ic_excel_btn)
            }
            binding.fileName.text=fileName
            binding.fileSize.text=fileSize
            binding.fileDate.text=file?.formateDate()
            // PDFs open in PdfReaderActivity with the path under FILEPATH; every other type opens
            // in AppActivity with the path under FilePath. Both intents carry FromApp set to true.
            // The recent-table insert runs after startActivity, so it only happens if the launch
            // did not throw. Any exception in these steps shows the something_wrong toast instead.
            binding.docDetails.setOnClickListener {
                try {
                    val intent = Intent(activity, AppActivity::class.java)
                    intent.putExtra("FilePath", filePath)
                    intent.putExtra("FromApp", true)
                    if (file?.extension == "pdf") {
                        val pdfIntent = Intent(
                            activity, PdfReaderActivity::class.java
                        )
                        Log.d("CHECK", filePath.toString())
                        pdfIntent.putExtra("FILEPATH", filePath)
                        pdfIntent.putExtra("FromApp", true)
                        activity.startActivity(pdfIntent)
                    } else {
                        activity.startActivity(intent)
                    }
                    PreferenceProvider.context?.let {
                        it.getDatabaseInstance()?.recentDao()?.insertRecent(
                            RecentTable(filePath)
                        )
                    }
                }catch (e:Exception){
                    (activity).displayToast(PreferenceProvider.context?.resources?.getString(R.string.something_wrong)!!)
                }
            }

            binding.docOptions.setOnClickListener {
                // The popup needs both the name and the path, so a row without a file opens
                // nothing.
                if (fileName != null && filePath != null) {
                    val location = IntArray(2)
                    // The tapped button's screen coordinates become the dialog's x and y offsets.
                    it.getLocationOnScreen(location)
                    showDocOptionDialog(adapterPosition,fileName,filePath,location)
                }
            }
        }
    }
}
