/*
 * Builds bottom-sheet dialogs for exiting the app, rating it and confirming delete, rename or
 * add-to-favorites, and holds the file helpers those dialogs call. Each dialog uses the same
 * setup: a BottomSheetDialog with a cleared window background, full width and content height,
 * whose buttons carry the action. Deleting, renaming and favoriting rely on module-level state:
 * the database handle in data and the listeners onItemClick and onRename. Callers set those
 * listeners through setOnDeleteTypeListener and setOnRenameListener before an action runs, or its
 * callback is skipped. Helpers that are not Activity extensions take their context for toasts and
 * the media scanner from PreferenceProvider.
 */
package com.example.alldocumentviewer.other

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast

import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.database.DatabaseClass
import com.example.alldocumentviewer.database.FavoriteTable
import com.example.alldocumentviewer.databinding.ConfirmationDialogLayoutBinding
import com.example.alldocumentviewer.databinding.ExitDialogBinding
import com.example.alldocumentviewer.databinding.RatingDialogBinding
import com.example.alldocumentviewer.interfaces.ItemClickListener
import com.example.alldocumentviewer.interfaces.RenameListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.preference.PowerPreference
import com.preference.provider.PreferenceProvider

import java.io.File
import java.io.IOException
import kotlin.system.exitProcess

/**
 * Resolved once, when the file's top-level properties are first initialized. If PreferenceProvider
 * has no context at that moment this stays null, every favorite and recent call below does
 * nothing, and isFavourite answers false.
 */
var data: DatabaseClass? = PreferenceProvider.context?.let { it.getDatabaseInstance() }
/**
 * One global slot shared by confirmationDialog and docDelete, so only the listener most recently
 * passed to setOnDeleteTypeListener receives callbacks.
 */
var onItemClick: ItemClickListener? = null
/**
 * One global slot filled by setOnRenameListener and read by renameFile after a successful rename.
 */
var onRename: RenameListener? = null
@SuppressLint("SetTextI18n")
    fun Activity.exitDialogue(){
        val bottomSheetDialog = BottomSheetDialog(this, R.style.MyBottomSheetDialog)
        val dialogBinding = ExitDialogBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(dialogBinding.root)

        // Clears the window background so only the inflated layout draws, and sizes the sheet to
        // full width and content height.
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogBinding.exit.setOnClickListener(View.OnClickListener {
            moveTaskToBack(true)
            exitProcess(1)
        })
        dialogBinding.cancel.setOnClickListener(View.OnClickListener {
            bottomSheetDialog.dismiss()
        })
        bottomSheetDialog.show()
    }
    /**
     * Cancel hands the sheet to isRate rather than dismissing it, so the caller decides whether it
     * closes.
     */
    fun Activity.ratingDialog(isRate:(BottomSheetDialog) -> Unit ) {
        // Feedback address read from resources and used to build the mailto URI for low ratings.
        val EMAIL = resources.getString(R.string.feedbackID)
        val bottomSheetDialog = BottomSheetDialog(this, R.style.MyBottomSheetDialog)
        val dialogBinding = RatingDialogBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(dialogBinding.root)

        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val rateUsBtn = dialogBinding.rate
        // Captured by both listeners: the bar listener writes it and the button reads it, so a
        // click acts on the last selected rating. It starts at the bar's initial value.
        var myRating = dialogBinding.ratingBar.rating

        dialogBinding.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                myRating = rating

                Log.d("Rating", "your selected value is :$rating")

                // Ratings are floats. Anything above 4, such as 4.5 or 5, gets the positive text
                // and the submit label. Exact values 0 to 4 take their own branches, and a
                // fractional value at or below 4, such as 2.5, falls to the final else.
                if (rating > 4F) {
                    dialogBinding.desc1.visibility = View.VISIBLE
                    dialogBinding.desc1.text = getString(R.string.we_like)
                    dialogBinding.desc2.text = getString(R.string.thanks)
                    dialogBinding.descImg.setImageResource(R.drawable.ic_like_emoji)
                    rateUsBtn.text = getString(R.string.submit)

                } else if (rating == 0F) {
                    // Zero stars hides the first line and disables the button.
                    dialogBinding.desc1.visibility = View.GONE
                    dialogBinding.desc2.text = getString(R.string.no_ratting_text)
                    dialogBinding.descImg.setImageResource(R.drawable.ic_smile_emoji)
                    dialogBinding.rate.isEnabled = false
                    dialogBinding.rate.isSelected = false
                    rateUsBtn.text = getString(R.string.feedback)
                } else if (rating == 1F) {
                    // One, two and three stars share the same text and feedback label and differ
                    // only in the image.
                    dialogBinding.desc1.visibility = View.VISIBLE
                    dialogBinding.desc1.text = getString(R.string.oh_no)
                    dialogBinding.desc2.text = getString(R.string.give_us)
                    dialogBinding.descImg.setImageResource(R.drawable.ic_ohno_emoji)
                    rateUsBtn.text = getString(R.string.feedback)
                } else if (rating == 2F) {
                    dialogBinding.desc1.visibility = View.VISIBLE
                    dialogBinding.desc1.text = getString(R.string.oh_no)
                    dialogBinding.desc2.text = getString(R.string.give_us)
                    dialogBinding.descImg.setImageResource(R.drawable.ic_sad_emoji)
                    rateUsBtn.text = getString(R.string.feedback)
                } else if (rating == 3F) {
                    dialogBinding.desc1.visibility = View.VISIBLE
                    dialogBinding.desc1.text = getString(R.string.oh_no)
                    dialogBinding.desc2.text = getString(R.string.give_us)
                    dialogBinding.descImg.setImageResource(R.drawable.ic_star3_emoji)
                    rateUsBtn.text = getString(R.string.feedback)
                } else if (rating == 4F) {
                    // Four stars shows the positive text like higher ratings, but the click
                    // handler still treats 4 as feedback and opens mail.
                    dialogBinding.desc1.visibility = View.VISIBLE
                    dialogBinding.desc1.text = getString(R.string.we_like)
                    dialogBinding.desc2.text = getString(R.string.thanks)
                    dialogBinding.descImg.setImageResource(R.drawable.ic_smile_emoji)
                    rateUsBtn.text = getString(R.string.submit)

                } else {
                    // Reached for fractional ratings at or below 4, such as 3.5. Only the label
                    // changes and the button background is tinted; the description and image stay
                    // as they were.
                    rateUsBtn.text = getString(R.string.feedback)
                    (dialogBinding.rate.background).setTint(resources.getColor(com.zalratec.office.R.color.blue))
                }
            }

        rateUsBtn.setOnClickListener {
            // Up to 4 stars opens a feedback mail, above that the store page
            if (myRating in 0F..4F) {
                val intent = Intent(Intent.ACTION_VIEW)
                val data =
                    Uri.parse("mailto:$EMAIL")
                intent.data = data
                // A missing mail app is only logged; IS_RATE is still set and the sheet still
                // closes.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                // Stored in PowerPreference's default file to record that the rating flow was
                // completed.
                PowerPreference.getDefaultFile().setBoolean("IS_RATE",true)
                bottomSheetDialog.dismiss()
            } else if (myRating < 0) {
                displayToast("Please select Stars first")
            } else if (myRating > 4F) {
                try {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.documentreader.pdf.viewer.alldocs.reader")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(goToMarket)
                    // Set only after startActivity returns, so if the store cannot be opened
                    // IS_RATE stays unset while the sheet still closes.
                    PowerPreference.getDefaultFile().setBoolean("IS_RATE",true)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                bottomSheetDialog.dismiss()
            }
        }
        dialogBinding.cancel.setOnClickListener {
            isRate(bottomSheetDialog)
        }
        bottomSheetDialog.show()
    }
    /**
     * One layout serves delete, rename and favorites. The mode comes from comparing doActionFor
     * with the localized strings R.string.delete, rename and favorites, so callers must pass
     * exactly those resource strings; any other value makes the action button only dismiss.
     */
    fun Activity.confirmationDialog(img: Drawable, desc1: String, desc2: String, doActionFor: String, filePath: String, fileName: String, isFromViewer:Boolean) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.MyBottomSheetDialog)
        val dialogBinding = ConfirmationDialogLayoutBinding.inflate(layoutInflater)

        bottomSheetDialog.setContentView(dialogBinding.root)
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Opens fully expanded rather than at the peek height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        dialogBinding.etRename.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Only warns: above 44 characters a toast appears on each further edit, but
                    // the text is not trimmed.
                    if (s.length > 44) {
                        this@confirmationDialog.showToast("Limit Reached")
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        dialogBinding.descImg.setImageDrawable(img)
        dialogBinding.desc1.text = desc1
        dialogBinding.desc2.text = desc2
        dialogBinding.doAction.text = doActionFor
        dialogBinding.clearText.setOnClickListener {
            // The non-null assertion assumes the field's text is never null.
            dialogBinding.etRename.text!!.clear()
        }
        try {
            if (fileName.isNotEmpty()) {
                // Strips only the last extension: report.final.pdf becomes report.final. A name
                // with no dot makes lastIndexOf return -1, substring throws, and the catch just
                // logs, leaving the field empty.
                val nameWithoutExtension = fileName.substring(0,fileName.lastIndexOf("."))
                dialogBinding.etRename.text = nameWithoutExtension.toEditable()
            }
        }catch (ex:Exception){
            Log.d("EXCEPTION",ex.toString())
        }
        // Only rename mode shows the input, the clear button and the line, and it hides desc2.
        if (doActionFor == resources.getString(R.string.rename)){
            dialogBinding.etRename.setVisible()
            dialogBinding.clearText.setVisible()
            dialogBinding.lineView.setVisible()
            dialogBinding.desc2.setGone()

        }else{
            dialogBinding.etRename.setGone()
            dialogBinding.clearText.setGone()
            dialogBinding.lineView.setGone()
            dialogBinding.desc2.setVisible()
        }
        dialogBinding.doAction.setOnClickListener {

            if (doActionFor == resources.getString(R.string.delete)) {
                docDelete(File(filePath),isFromViewer)
            } else if (doActionFor == resources.getString(R.string.rename)) {
                // Blank or whitespace-only input is refused with a toast, yet the sheet is still
                // dismissed below.
                if (dialogBinding.etRename.text!!.trim().isNotEmpty()) {
                        // The user types only the base name; renameFile appends the current file's
                        // extension.
                        renameFile(filePath,dialogBinding.etRename.text!!.trim().toString())
                }else{
                    displayToast(resources.getString(R.string.enter_some_text))
                }


            } else if (doActionFor == resources.getString(R.string.favorites)) {
                // The favorite row holds path and name, and onItemClick is then notified.
                data?.favoriteDao()?.insertFile(FavoriteTable(filePath, fileName))
                Toast.makeText(this,"Added to Favourite",Toast.LENGTH_SHORT).show()
                onItemClick?.onItemClick()
            }
            // Runs after every branch, including a refused rename.
            bottomSheetDialog.dismiss()
        }
        dialogBinding.cancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }
    fun isFavourite(filename:String):Boolean{
        // A null database or DAO yields false.
        return data?.favoriteDao()?.isFvrtExist(filename) ?: false
    }
    fun removeFromFavt(path:String){
        data?.favoriteDao()?.deleteFile(path)
    }
    /**
     * Deletes the MediaStore row whose DATA column equals the absolute path, then removes the file
     * on disk if it is still there. A file that does not exist triggers nothing.
     */
    fun Activity.docDelete(file: File,isFromViewer:Boolean){
        val selection = MediaStore.Files.FileColumns.DATA + " = ?"
        val selectionArgs = arrayOf(file.absolutePath)
        Log.d("PATH","$file, ${file.absolutePath}")
        val crv: ContentResolver? = PreferenceProvider.context?.contentResolver
        val uri: Uri = MediaStore.Files.getContentUri("external")
         if(file.exists()){

            crv?.delete(uri, selection, selectionArgs)
             // The MediaStore delete may already have removed the file, so file.delete() runs only
             // if it survived. If it fails, the toast and early return skip the callback and the
             // database cleanup.
             if (file.exists() && !file.delete()) return displayToast("Unable to delete the file")
             displayToast(resources.getString(R.string.file_deleted_successfully))
             onItemClick?.onFileDelete(file)
             // When called from the viewer, the screen is closed after deletion.
             if (isFromViewer){
                 onBackPressed()
             }
             // Favorites and recents are removed by file.path, so only rows stored under the same
             // path string match.
             data?.favoriteDao()?.deleteFile(file.path)
             data?.recentDao()?.deleteRecent(file.path)

         }
    }

    fun renameFile( currentPath: String, rename: String) {
        try {


       // Worked example: /docs/a.pdf renamed to b gives folder /docs/, extension .pdf, fileName
       // a.pdf and newName b.pdf.
       val folder = currentPath.substring(0, currentPath.lastIndexOf("/")+1)
        val extension = currentPath.substring(currentPath.lastIndexOf("."),currentPath.lastIndex+1)
        val fileName = currentPath.substring((currentPath.lastIndexOf("/")+1),currentPath.lastIndex+1)
        val newName = "$rename$extension"
        Log.d("TEST",  "$currentPath, $rename, $fileName, $newName")

        // Compares full names, so only the same base name with the same extension is refused.
        if (fileName != newName) {
            val oldFile = File(currentPath)
            Log.d("TEST2", folder + rename + extension)
            val newFile = File(folder + rename + extension)
            // An existing target is never overwritten; a toast is shown instead.
            if (newFile.exists()) run {
                Log.d("is_exist","yes")
                PreferenceProvider.context?.let { it.displayToast("File with same name already exists") }
            }
            else {
                val renamed = oldFile.renameTo(newFile)
                Log.d("TEST", renamed.toString())
                if (renamed) run {

                    // Asks the media scanner to index the new path so media queries can find it.
                    MediaScannerConnection.scanFile(
                        PreferenceProvider.context,
                        arrayOf(newFile.absolutePath), null, null
                    )
                    // The listener receives both the old and the new File, but only the new path
                    // is scanned.
                    onRename?.onRename(oldFile,newFile)

                } else PreferenceProvider.context?.let { it.displayToast("Unable to rename the file") }
            }
        }else{
            PreferenceProvider.context?.let { it.displayToast("New name must be different from previous one") }

        }
        }catch (ex:IOException){
            ex.printStackTrace()
        }
    }
/**
 * Replaces any earlier listener in the single global slot.
 */
fun setOnDeleteTypeListener(itemClick: ItemClickListener){
            onItemClick = itemClick
}
/**
 * Replaces any earlier rename listener; only one can be registered at a time.
 */
fun setOnRenameListener(listener: RenameListener){
    onRename = listener
}
