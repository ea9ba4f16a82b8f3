/*
 * Lets the user crop, filter, rotate or retake a page held in the shared `original` bitmap before
 * passing the crop on. On open, init scales `original` to a display limit and setBitmap hands it
 * to the crop view, recording it as unfilteredBitmap; every filter starts from unfilteredBitmap.
 * cropImageAndSet replaces `original` with the selected region and swaps the preview view for
 * ivCroped. Rotation and the Next button show the progress dialog and pass this activity and its
 * binding to CropRotation, CropRotationDone and CropResultSender.
 */
package com.example.alldocumentviewer.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.ActivityCropDocumentBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.CustomProgressDialog
import com.example.alldocumentviewer.other.getBitmapFromPath
import com.example.alldocumentviewer.other.getMyColor
import com.example.alldocumentviewer.other.getResizedBitmap
import com.example.alldocumentviewer.other.log
import com.example.alldocumentviewer.other.original
import com.scanlibrary.ScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropDocumentActivity : AppCompatActivity() {
    lateinit var binding: ActivityCropDocumentBinding
    /**
     * Scaled bitmap last given to setBitmap; the source for every filter and what the Original
     * button restores.
     */
    var unfilteredBitmap: Bitmap? = null
    /**
     * Last image shown after a filter; falls back to unfilteredBitmap when the black-and-white
     * filter runs out of memory.
     */
    var tempBitmap: Bitmap? = null

    private var progressDialog: CustomProgressDialog? = null

    /**
     * On RESULT_OK with a HomeModel under "FileModel", the old `original` is recycled and replaced
     * by the decoded file, then init rebuilds the preview. If docFile or its path is null,
     * `original` becomes null and init does nothing.
     */
    private val retakeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        "retakeLauncher result: ${result.resultCode}".log()
        if (result.resultCode == RESULT_OK) {
            val file = result.data?.getParcelableExtra<HomeModel>("FileModel")
            file?.let {
                // A previous crop may have left ivCroped showing, so the uncropped preview is
                // brought back first.
                binding.ivPreviewCrop.visibility = View.VISIBLE
                binding.ivCroped.visibility = View.GONE
                // Recycling before decoding releases the old pixels before the new bitmap is
                // allocated.
                original?.recycle()
                System.gc()
                original = it.docFile?.path?.let { it1 -> getBitmapFromPath(it1) }
                init()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        onClickListeners()
    }

    /**
     * Shows the bitmap, keeps it as the filter source, then calls setFullImgCrop, the same call
     * the full-crop button makes.
     */
    private fun setBitmap(bitmap: Bitmap?) {
        binding.ivPreviewCrop.setImageBitmap(bitmap)
        unfilteredBitmap = bitmap
        binding.ivPreviewCrop.setFullImgCrop()
    }

    /**
     * Reads `original` and does nothing when it is null.
     */
    private fun init() {
        try {
            original?.let {
                val width = it.width
                val height = it.height
                // Limits depend on orientation: landscape up to 1900x1080, portrait up to 1080x1900
                val maxHeight = if (it.height < it.width) 1080 else 1900
                val maxWidth = if (width >= height) 1900 else 1080

                if (it.width > maxWidth || it.height > maxHeight) {
                    // The smaller ratio keeps the aspect: 4000x3000 gives min(1900/4000,
                    // 1080/3000) = min(0.475, 0.36) = 0.36, so 1440x1080; 3000x4000 gives
                    // 1080x1440.
                    val scale = minOf(maxWidth.toFloat() / it.width, maxHeight.toFloat() / it.height)
                    // toInt truncates, so a side can come out one pixel below the exact scaled
                    // value.
                    setBitmap(it.getResizedBitmap((it.width * scale).toInt(), (it.height * scale).toInt()))
                } else {
                    setBitmap(it)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun onClickListeners() {
        binding.apply {
            ivOriginal.setOnClickListener {
                try {
                    // Restores the unfiltered image without cropping; an OutOfMemoryError is
                    // ignored and the button highlight below still changes.
                    tempBitmap = unfilteredBitmap
                    ivPreviewCrop.setImageBitmap(this@CropDocumentActivity.unfilteredBitmap)
                    ivPreviewCrop.visibility = View.VISIBLE
                    ivCroped.visibility = View.GONE
                } catch (_: OutOfMemoryError) {
                }

                // Each filter button repeats this pattern: the chosen one gets selection_crop with
                // white text, the other three ic_crop_rv_item with black text.
                ivOriginal.setBackgroundResource(R.drawable.selection_crop)
                ivOriginal.setTextColor(this@CropDocumentActivity.getMyColor(R.color.white))
                ivColor.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivColor.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
                ivSharpBlack.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivSharpBlack.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
                ivOcvBlack.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivOcvBlack.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
            }

            ivOcvBlack.setOnClickListener {
                // The filter runs on the IO dispatcher, so the highlight below changes at once,
                // before the filtered image appears.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        tempBitmap = ScanActivity.getBWBitmap(unfilteredBitmap)
                    } catch (ex: OutOfMemoryError) {
                        runOnUiThread {
                            tempBitmap = unfilteredBitmap
                            ex.printStackTrace()
                        }
                    }
                    // After filtering, the result is shown in the crop view and cropImageAndSet
                    // replaces `original` with the cropped region of it.
                    runOnUiThread {
                        ivPreviewCrop.setImageBitmap(tempBitmap)
                        cropImageAndSet()
                    }
                }

                ivOriginal.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivOriginal.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
                ivColor.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivColor.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
                ivSharpBlack.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivSharpBlack.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
                ivOcvBlack.setBackgroundResource(R.drawable.selection_crop)
                ivOcvBlack.setTextColor(this@CropDocumentActivity.getMyColor(R.color.white))
            }

            ivColor.setOnClickListener {
                // CropMagicColorFilter is passed as the coroutine block together with this
                // activity and the binding.
                lifecycleScope.launch(Dispatchers.IO, block = CropMagicColorFilter(this@CropDocumentActivity, this@apply))

                ivOriginal.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivOriginal.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
                ivColor.setBackgroundResource(R.drawable.selection_crop)
                ivColor.setTextColor(this@CropDocumentActivity.getMyColor(R.color.white))
                ivSharpBlack.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivSharpBlack.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
                ivOcvBlack.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivOcvBlack.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
            }

            ivSharpBlack.setOnClickListener {
                lifecycleScope.launch(Dispatchers.IO, block = CropGrayFilter(this@CropDocumentActivity, this@apply))

                ivOriginal.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivOriginal.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
                ivColor.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivColor.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
                ivSharpBlack.setBackgroundResource(R.drawable.selection_crop)
                ivSharpBlack.setTextColor(this@CropDocumentActivity.getMyColor(R.color.white))
                ivOcvBlack.setBackgroundResource(R.drawable.ic_crop_rv_item)
                ivOcvBlack.setTextColor(this@CropDocumentActivity.getMyColor(R.color.black))
            }

            ivBack.setOnClickListener {
                backPressed()
            }

            ivRotateDoc.setOnClickListener {
                // The current crop region becomes `original` before rotating; if crop returns
                // null, nothing else happens and the dialog is not shown.
                original = ivPreviewCrop.crop()
                original?.let {
                    ivPreviewCrop.visibility = View.VISIBLE
                    ivCroped.visibility = View.GONE
                    showProgressDialog()
                    // The rotate button stays disabled while the job runs; CropRotationDone is
                    // attached to run when that job completes.
                    binding.ivRotateDoc.isEnabled = false
                    lifecycleScope.launch(Dispatchers.IO, block = CropRotation(it, this@CropDocumentActivity)).apply {
                        invokeOnCompletion(CropRotationDone(this@CropDocumentActivity, binding))
                    }
                }
            }

            ivNextButton.setOnClickListener {
                this@CropDocumentActivity.showProgressDialog()
                // The dialog opens before cropping; CropResultSender receives true or false from
                // cropImageAndSet.
                cropImageAndSet(CropResultSender(this@CropDocumentActivity, binding))
            }

            ivFullCrop.setOnClickListener {
                ivPreviewCrop.setFullImgCrop()
            }

            ivRetake.setOnClickListener {
                // DashboardActivity is opened with "FileRetake" = true, and its result comes back
                // through retakeLauncher.
                val intent = Intent(this@CropDocumentActivity, DashboardActivity::class.java)
                intent.putExtra("FileRetake", true)
                retakeLauncher.launch(intent)
            }
        }
    }

    /**
     * Any dialog still showing is dismissed before a new one is created, so the field only ever
     * refers to the latest dialog.
     */
    fun showProgressDialog() {

        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }

        progressDialog = CustomProgressDialog(this@CropDocumentActivity)
        progressDialog?.show()
    }

    fun dismissProgressDialog() {

        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * A dialog still showing is dismissed so it isn't left attached to the window of a destroyed
     * activity.
     */
    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
    }

    fun backPressed() {
        // Reports RESULT_CANCELED to the caller, so nothing cropped is returned.
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Crops only when canRightCrop is true. The crop runs on the IO dispatcher, then on the main
     * thread the callback gets true before the views are swapped; otherwise the callback gets
     * false on the calling thread and `original` stays unchanged.
     */
    internal fun cropImageAndSet(onCropped: ((Boolean) -> Unit)? = null) {
        if (binding.ivPreviewCrop.canRightCrop()) {
            lifecycleScope.launch(Dispatchers.IO) {
                original = binding.ivPreviewCrop.crop()
                withContext(Dispatchers.Main) {
                    onCropped?.invoke(true)
                    binding.ivPreviewCrop.visibility = View.GONE
                    binding.ivCroped.setImageBitmap(original)
                    binding.ivCroped.visibility = View.VISIBLE
                }
            }
        } else {
            onCropped?.invoke(false)
        }
    }

}
