/*
 * Shows the shared original bitmap under a sticker view, lets the user add signature stickers, and
 * returns the path of a JPEG snapshot. Tapping add signature opens ActivityAddSignature; on an OK
 * result, the shared signatureDrawable becomes a new sticker. Tapping save locks the stickers and
 * shows a progress dialog for 1500 ms. It then captures the content layout to a file in the temp
 * folder on an IO coroutine. Back on Main, the path goes to the caller as the activity result. The
 * save job is kept so onDestroy can cancel it.
 */
package com.example.alldocumentviewer.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.ActivitySaveSignatureImageBinding
import com.example.alldocumentviewer.other.original
import com.example.alldocumentviewer.other.resultedBitmap
import com.example.alldocumentviewer.other.signatureDrawable
import com.example.alldocumentviewer.other.CustomProgressDialog
import com.example.alldocumentviewer.other.afterDelay
import com.example.alldocumentviewer.other.createBitmapFromView
import com.example.alldocumentviewer.other.getTempFolderPath
import com.example.alldocumentviewer.other.showToast
import com.stickers.DrawableSticker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveSignatureImageActivity : AppCompatActivity(),
    View.OnClickListener{

    private var progressDialog: CustomProgressDialog? = null
    private var job: Job? = null

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Registering in init runs during construction, before the activity starts, which
     * registerForActivityResult requires.
     */
    init {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult? ->
                if (result != null && result.resultCode == Activity.RESULT_OK && result.data != null) {
                    // The drawable comes from the shared signatureDrawable, not from the returned
                    // Intent; a null value adds no sticker.
                    val drawable = signatureDrawable
                    if (drawable!=null) {
                        binding.stickerView.addSticker(DrawableSticker(drawable))
                        binding.stickerView.invalidate()
                    }
                }
            })
    }

    lateinit var binding : ActivitySaveSignatureImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews and before any callback, since all of them reach
        // views through it.
        binding=ActivitySaveSignatureImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews()=binding.run {
        // With no shared original bitmap, the image view keeps whatever the layout gives it.
        original?.let {
            image.setImageBitmap(it) }
        contentLayout.setOnClickListener(this@SaveSignatureImageActivity)
        imgAddSignature.setOnClickListener(this@SaveSignatureImageActivity)
        imgSave.setOnClickListener(this@SaveSignatureImageActivity)
        imgBack.setOnClickListener(this@SaveSignatureImageActivity)

    }

    override fun onClick(v: View?) {
        // A null view or an unmatched id does nothing.
        when(v?.id){
            R.id.imgBack->{onBackPressed()}
            R.id.imgAddSignature->{
                val intent = Intent(this@SaveSignatureImageActivity, ActivityAddSignature::class.java)
                resultLauncher.launch(intent)}
            R.id.imgSave->{
                // Saving needs at least one sticker on the view.
                if (binding.stickerView.isNoneSticker){
                    this@SaveSignatureImageActivity.showToast("No Signature to Save!")
                }else{
                    // The stickers are locked before the delayed capture; the dialog is dismissed
                    // just before the layout is rendered.
                    binding.stickerView.setLocked(true)
                    showProgressDialog()
                    afterDelay(1500){
                        dismissProgressDialog()
                        saveImage(binding.contentLayout)
                    }
                }


            }
        }
    }


    private fun saveImage(contentView: View) {
        // The name is the current time in milliseconds plus ".jpg", for example "1234.jpg".
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        // Rendering and writing run on Dispatchers.IO. setResult and finish are then called on
        // Main.
        job = CoroutineScope(Dispatchers.IO).launch {
            val filePath:String = saveViewAsJpeg(contentView, fileName)
            withContext(Dispatchers.Main) {
                Log.e("filePath_", "filePath - $filePath")
                returnUriResult(filePath)
            }
        }
    }

    override fun onDestroy() {
        // This stops a save still in progress when the activity is destroyed.
        job?.cancel()
        super.onDestroy()
    }

    private fun saveViewAsJpeg(contentView: View , fileName:String): String {
        val tempFolder: File = File(this@SaveSignatureImageActivity.getTempFolderPath())
        val newImage = File(tempFolder, fileName)
        // The rendered bitmap is stored in shared resultedBitmap and written as a JPEG at quality
        // 100. On an IOException, the stack trace is printed and resultedBitmap is reset to null.
        createBitmapFromView(contentView) {newBitmap ->
            resultedBitmap = newBitmap
            try {
                val fileOutputStream = FileOutputStream(newImage)
                newBitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                resultedBitmap=null
            }
        }
        return newImage.absolutePath
    }

    fun showProgressDialog() {
        // A dialog still showing is dismissed before it is replaced, so at most one is on screen.
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        progressDialog = CustomProgressDialog(this)
        progressDialog!!.show()
    }
    protected fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
    }
    internal fun returnUriResult(strPath: String) {
        val intent = Intent()
        // The caller reads the absolute JPEG path under the key "UriSignaturePath".
        intent.putExtra("UriSignaturePath",strPath)
        setResult(RESULT_OK, intent)
        finish()
    }
}
