/*
 * Shows document files in a RecyclerView, one row each with a type icon, name, size and date, and
 * opens a viewer when a row is tapped. Lists come in through setFileList and are diffed in the
 * background by an AsyncListDiffer. getItemCount and onBindViewHolder both read the differ's
 * currentList. Tapping a row starts PdfReaderActivity for "pdf" files and AppActivity for every
 * other extension, then records the path as recent. The options button opens a small dialog near
 * itself for share, delete, rename and favourite. A suspending check reads a file's first eight
 * bytes on the IO dispatcher and compares them with fixed signatures.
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
import com.example.alldocumentviewer.other.getDatabaseInstance
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.formateDate
import com.example.alldocumentviewer.other.getWindowWidth
import com.example.alldocumentviewer.other.isFavourite
import com.example.alldocumentviewer.other.removeFromFavt
import com.example.alldocumentviewer.other.setVisible
import com.example.alldocumentviewer.other.shareFile
import com.example.alldocumentviewer.other.sizeFormatter
import com.example.alldocumentviewer.pdf_reader.PdfReaderActivity
import com.preference.provider.PreferenceProvider
import com.zalratec.office.officereader.AppActivity

import java.io.FileInputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocFileAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * areItemsTheSame relies on HomeModel equality as a whole. areContentsTheSame compares only
     * the docFile paths, so two models whose docFile is null count as having the same contents
     * (null == null).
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
     * The differ owns the displayed list, and currentList is replaced only after a diff completes.
     */
    val differ = AsyncListDiffer(this, differCallBack)
    /**
     * AsyncListDiffer returns early when given the very same list instance it already holds, so
     * changing and resubmitting one ArrayList shows no change.
     */
    fun setFileList(fileList: ArrayList<HomeModel>) {
        differ.submitList(fileList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: PdfAdapterLayoutBinding
        // Both branches inflate the same binding, because getItemViewType returns this layout for
        // every position.
        return if (viewType == R.layout.pdf_adapter_layout) {
            binding = PdfAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HomeListViewHolder(binding)
        } else {
            binding = PdfAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HomeListViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every item uses the same layout
        return R.layout.pdf_adapter_layout

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a HomeListViewHolder for every view
        // type.
        val holder: HomeListViewHolder = holder as HomeListViewHolder
        val obj = differ.currentList[position]

        holder.bindData(obj)

    }

    inner class HomeListViewHolder(private var binding: PdfAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bindData(obj: HomeModel) {
            // When docFile is null, every value derived below is null too, so the row shows empty
            // name, size and date and the generic icon, since a null extension falls to else.
            val mFile = obj.docFile?.absoluteFile

            val path = mFile?.path
            val fileSize = mFile?.length()
            val sizeFormat = fileSize?.let { activity.sizeFormatter(it) }
            val fileName = mFile?.name
            val extension = mFile?.extension
            // Matching is case-sensitive: "Report.PDF" has extension "PDF" and gets the generic
            // icon.
            when (extension) {
                "pdf" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_pdf_btn)
                }
                "docx" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_word_btn)
                }
                "doc" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_word_btn)
                }
                "xlsx" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_excel_btn)
                }
                "xls" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_excel_btn)
                }
                "txt" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_txt_btn)
                }
                "ppt" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_ppt_btn)
                }
                "pptx" -> {
                    binding.docIcon.setImageResource(R.drawable.ic_ppt_btn)
                }
                else -> binding.docIcon.setImageResource(R.drawable.ic_file)
            }


            binding.fileName.text = fileName
            binding.fileSize.text = sizeFormat
            binding.fileDate.text = mFile?.let { it.formateDate() }

            binding.docDetails.setOnClickListener {
                try {
                    // This AppActivity intent is built on every tap but started only in the
                    // non-pdf branch. It uses the key "FilePath", while the pdf branch uses
                    // "FILEPATH".
                    val intent = Intent(activity, AppActivity::class.java)
                    intent.putExtra("FilePath", path)
                    intent.putExtra("FromApp", true)


                    // A case-sensitive test, so an upper-case "PDF" file opens in AppActivity
                    // instead.
                    if (mFile?.extension == "pdf") {
                        val intent = Intent(activity, PdfReaderActivity::class.java)
                        Log.d("CHECK", path.toString())
                        intent.putExtra("FILEPATH", path)
                        intent.putExtra("FromApp", true)
                        activity.startActivity(intent)
                    } else {
                        activity.startActivity(intent)
                    }

                    // The recent entry is inserted on the click thread after the viewer starts,
                    // only when PreferenceProvider.context is set, and path may be null here.
                    PreferenceProvider.context?.let {
                        it.getDatabaseInstance()?.recentDao()?.insertRecent(RecentTable(path))
                    }
                } catch (e: Exception) {
                    // Any exception from starting the activity or inserting the recent entry ends
                    // here. The !! throws again if PreferenceProvider.context is null.
                    activity.displayToast(
                        PreferenceProvider.context?.resources?.getString(R.string.something_wrong)!!
                    )
                }
            }


            binding.docOptions.setOnClickListener {
                // The options dialog needs a non-null name and path, so rows without a file ignore
                // the tap.
                if (fileName != null && path != null) {
                    val location = IntArray(2)
                    // Fills location with the button's screen x and y, which become the dialog
                    // window's offsets.
                    binding.docOptions.getLocationOnScreen(location)
                    showDocOptionDialog(
                        adapterPosition,
                        fileName,
                        path,
                        location
                    )

                }
            }

        }
    }

    private fun showDocOptionDialog(
        itemPosition: Int,
        fileName: String,
        path: String,
        location: IntArray,
    ) {
        val openDialog = Dialog(activity)
        val binding = OptionDialogLayoutBinding.inflate(activity.layoutInflater)
        openDialog.setContentView(binding.root)
        // With TOP gravity, the y offset is measured from the top of the screen, placing the
        // dialog at the button's height.
        openDialog.window?.attributes?.gravity = Gravity.TOP or Gravity.CENTER
        openDialog.window?.attributes?.x = location[0]
        openDialog.window?.attributes?.y = location[1]
        openDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))



        PreferenceProvider.context?.let {
            // The width comes from getWindowWidth(0.6f) and the height wraps content. If the
            // context is null, the window keeps its default size.
            val layoutWidth: Int = it.getWindowWidth(.6f)
            openDialog.window?.setLayout(layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.favDoc.setVisible()

        // tv3 is the delete label.
        binding.tv3.text = activity.resources.getString(R.string.delete)

        //on Share clicked
        binding.shareDoc.setOnClickListener {
            activity.shareFile(path)
            openDialog.dismiss()
        }


        //on delete clicked
        binding.deleteDoc.setOnClickListener {
            // The !! operators throw if PreferenceProvider.context is null or the drawable cannot
            // be loaded.
            val img = ResourcesCompat.getDrawable(
                PreferenceProvider.context?.resources!!,
                R.drawable.ic_delete_img,
                null
            )!!
            val tv1 = activity.resources.getString(R.string.delete_desc1)
            val tv2 = activity.resources.getString(R.string.delete_desc2)
            val btn = activity.resources.getString(R.string.delete)
            // Delete passes an empty fileName, and rename below passes the real one. doActionFor
            // carries the button's label text into confirmationDialog.
            activity.confirmationDialog(
                img = img,
                desc1 = tv1,
                desc2 = tv2,
                doActionFor = btn,
                filePath = path,
                fileName = "",
                isFromViewer = false
            )
            // The options dialog closes as soon as the confirmation dialog is requested.
            openDialog.dismiss()
        }

        //on rename clicked
        binding.renameDoc.setOnClickListener {
            val img = ResourcesCompat.getDrawable(
                PreferenceProvider.context?.resources!!,
                R.drawable.ic_rename_img,
                null
            )!!
            val tv1 = activity.resources.getString(R.string.rename_desc1)
            val tv2 = activity.resources.getString(R.string.rename_desc2)
            val btn = activity.resources.getString(R.string.rename)
            activity.confirmationDialog(
                img = img,
                desc1 = tv1,
                desc2 = tv2,
                doActionFor = btn,
                filePath = path,
                fileName = fileName,
                isFromViewer = false
            )
            openDialog.dismiss()
        }


        // Check if the file is already a favourite
        if (isFavourite(fileName)) {
            binding.tv5.text = "Remove"
        } else {
            binding.tv5.text = activity.resources.getString(R.string.favorites)
        }

        //on set favorites/Remove clicked
        binding.favDoc.setOnClickListener {

            // Check if the file is already a favourite
            if (isFavourite(fileName)) {
                removeFromFavt(path)

                Toast.makeText(PreferenceProvider.context, "Removed From Favourite", Toast.LENGTH_SHORT).show()
                openDialog.dismiss()
            } else {
                val img =
                    ResourcesCompat.getDrawable(PreferenceProvider.context?.resources!!, R.drawable.ic_fav_img, null)!!
                val tv1 = activity.resources.getString(R.string.fav_desc1)
                val tv2 = activity.resources.getString(R.string.fav_desc2)
                val btn = activity.resources.getString(R.string.favorites)
                activity.confirmationDialog(
                    img = img,
                    desc1 = tv1,
                    desc2 = tv2,
                    doActionFor = btn,
                    filePath = path,
                    fileName = fileName,
                    isFromViewer = false
                )
                openDialog.dismiss()
            }
        }


        openDialog.show()
    }

    /**
     * The blocking file read runs on Dispatchers.IO, so callers may call this from the main thread
     * inside a coroutine.
     */
    suspend fun isFileCorrupted(filePath: String): Boolean = withContext(Dispatchers.IO) {
        try {
            FileInputStream(filePath).use { inputStream ->

                val headerBytes = ByteArray(8)
                // read may return fewer than 8 bytes, or -1 for an empty file. -1 is not 0, so an
                // empty file reaches else and also counts as corrupted.
                val bytesRead = inputStream.read(headerBytes)

                // The checks run in order and the first match wins. Returning from inside use
                // still closes the stream. A 5-byte file gives bytesRead 5 and returns true.
                return@withContext when {
                    bytesRead == 0 -> true // Nothing was read
                    bytesRead == 8 && isXlsFile(headerBytes) -> false // Known ZIP-based header
                    bytesRead == 8 && isPptFile(headerBytes) -> false // Known OLE2 header
                    bytesRead == 8 && isDocFile(headerBytes) -> false // Known OLE2 header
                    else -> true // Unrecognised header
                }
            }

        } catch (e: IOException) {
            // FileNotFoundException is an IOException, so a missing path falls through to true.
            // Exceptions of other types are not caught here.
            e.printStackTrace()
        }
        return@withContext true // Assume corruption if an exception occurs
    }

    /**
     * Indexes header from 0 to 7, so a shorter array would throw. isFileCorrupted only calls it
     * when all eight bytes of its ByteArray(8) were read.
     */
    fun isXlsFile(header: ByteArray): Boolean {
        // ZIP-based (OOXML) file header
        val xlsSignature = byteArrayOf(
            0x50.toByte(), 0x4B.toByte(), 0x03.toByte(), 0x04.toByte(),
            0x14.toByte(), 0x00.toByte(), 0x06.toByte(), 0x00.toByte()
        )

        // Compare the signature with the actual header
        for (i in xlsSignature.indices) {
            if (header[i] != xlsSignature[i]) {
                // The first differing byte ends the comparison. True needs all eight positions to
                // match.
                return false
            }
        }
        return true
    }


    /**
     * Uses the same byte-by-byte loop as isXlsFile, with a different signature table.
     */
    fun isPptFile(header: ByteArray): Boolean {
        // OLE2 compound file header
        val pptSignature = byteArrayOf(
            (-0x30).toByte(), (-0x31).toByte(), 0x11.toByte(), (-0x20).toByte(),
            (-0x5f).toByte(), (-0x4f).toByte(), 0x1a.toByte(), (-0x1f).toByte()
        )

        // Compare the signature with the actual header
        for (i in pptSignature.indices) {
            if (header[i] != pptSignature[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Same comparison loop, and it returns true only when all eight header bytes equal the table.
     */
    fun isDocFile(header: ByteArray): Boolean {
        // OLE2 compound file header
        val docSignature = byteArrayOf(
            (-0x30).toByte(), (-0x31).toByte(), 0x11.toByte(), (-0x20).toByte(),
            (-0x5f).toByte(), (-0x4f).toByte(), 0x1a.toByte(), (-0x1f).toByte()
        )

        // Compare the signature with the actual header
        for (i in docSignature.indices) {
            if (header[i] != docSignature[i]) {
                return false
            }
        }
        return true
    }
}
