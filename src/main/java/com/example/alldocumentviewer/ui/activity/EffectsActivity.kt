/*
 * Shows one document image and lets the user try filter effects, a watermark, a signature or a new
 * crop on it, then hands the result back to the caller. onCreate decodes the Uri from the
 * "FilterImageUri" extra into originalBitmap, shows it in imgFilter and builds the effect
 * thumbnail strip through ThumbnailManager. originalBitmap, watermarkBitmap and filterBitmap,
 * together with the isWatermarkAdded and isFilterAdded flags, decide where each new result is
 * stored (setBitmap) and which image a filter starts from (getFilterBitmap). Done saves whatever
 * imgFilter currently shows and returns it as a CropModel under "CropperModel" with RESULT_OK,
 * while back returns RESULT_CANCELED.
 */
package com.example.alldocumentviewer.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.ActivityEffectsBinding
import com.example.alldocumentviewer.other.CustomProgressDialog
import com.example.alldocumentviewer.other.afterDelay
import com.example.alldocumentviewer.other.getBitmapFromUri
import com.example.alldocumentviewer.other.getImageUri
import com.example.alldocumentviewer.other.original
import com.example.alldocumentviewer.other.resultedBitmap
import com.example.alldocumentviewer.other.showToast
import com.example.alldocumentviewer.scanner.CropModel
import com.example.alldocumentviewer.scanner.FilterEffectModel
import com.example.alldocumentviewer.scanner.FilterEffectsAdapter
import com.example.alldocumentviewer.scanner.ThumbnailManager
import com.example.alldocumentviewer.scanner.WatermarkDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Needed for the older getParcelableExtra(String) calls used to read the image Uri and the crop
 * result.
 */
@Suppress("DEPRECATION")
class EffectsActivity : AppCompatActivity(), FilterEffectsAdapter.FilterListener {
    private var imageUri: Uri? = null

    private var filterList: MutableList<FilterEffectModel> = ArrayList()

    /**
     * Base image for filters while no watermark is on; crop and signature results replace it
     * through setBitmap's override path.
     */
    internal var originalBitmap: Bitmap? = null

    lateinit var binding: ActivityEffectsBinding
    private var progressDialog: CustomProgressDialog? = null
    private lateinit var adapter: FilterEffectsAdapter

    /**
     * While true, setBitmap stores results in watermarkBitmap or filterBitmap, never in
     * originalBitmap.
     */
    internal var isWatermarkAdded = false
    private var watermarkBitmap: Bitmap? = null
    private var filterBitmap: Bitmap? = null
    internal var isFilterAdded = false
    private var job: Job? = null
    /**
     * Set once a signature result arrives and then passed as setBitmap's override flag, so a
     * signature replaces originalBitmap when no watermark is on.
     */
    private var isSignatureAdded = false
    private var isDefaultBitmap = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEffectsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any exception while reading the intent, wiring views or starting the thumbnail build
        // ends the screen with a toast; work posted to the main Handler runs later, outside this
        // try.
        try {
            getValueFromIntent()
            initViews()
            bindDataToAdapter(originalBitmap)
        } catch (e: Exception) {
            showToast("Something went wrong, Please try again!")
            finish()
        }
    }

    private fun backPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * A dialog that is still showing is dismissed before it is replaced, so repeated calls never
     * leave an orphaned dialog on screen.
     */
    fun showProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        progressDialog = CustomProgressDialog(this)
        progressDialog!!.show()
    }

    internal fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Reads the image currently displayed rather than any state field, so Done and Edit export
     * exactly what the preview shows, filter included; returns null if the drawable is not a
     * BitmapDrawable.
     */
    internal fun getBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            if ((binding.imgFilter.drawable as? BitmapDrawable) != null) {
                bitmap = (binding.imgFilter.drawable as BitmapDrawable).bitmap
            }
        } catch ( e: Exception) {
        }
        return bitmap
    }

    private fun initViews() {
        binding.imgBack.setOnClickListener {
            backPressed()
        }
        binding.btnDone.setOnClickListener {
            disableAllViews()
            showProgressDialog()
            // On failure the buttons stay disabled until disableAllViews re-enables them 1500 ms
            // later.
            val bitmap = getBitmap() ?: run {
                showToast("Something went wrong, Please try again!")
                dismissProgressDialog()
                return@setOnClickListener
            }
            val imageUri = getImageUri(bitmap)
            // The Uri's path becomes CropModel.absolutePath; a null path aborts the same way as a
            // missing bitmap.
            val path: String = imageUri.path ?: run {
                showToast("Something went wrong, Please try again!")
                dismissProgressDialog()
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra(
                "CropperModel",
                CropModel(uri = imageUri, absolutePath = path)
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
            dismissProgressDialog()
        }
        // Edit copies the preview into the shared original and opens CropDocumentActivity;
        // requestCropImage handles what comes back.
        binding.txtEdit.setOnClickListener {
            showProgressDialog()
            CoroutineScope(Dispatchers.Default).launch {
                val bitmap = getBitmap()
                if (bitmap != null) {
                    original = bitmap.copy(bitmap.config, false) // the crop screen recycles it on a retake
                    // Dismissing the dialog and launching an activity must happen on the main
                    // thread, so work leaves Dispatchers.Default here.
                    withContext(Dispatchers.Main) {
                        dismissProgressDialog()
                        val intent = Intent(this@EffectsActivity, CropDocumentActivity::class.java)
                        requestCropImage.launch(intent)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dismissProgressDialog()
                        this@EffectsActivity.showToast("Something went wrong! Please try again!")
                    }
                }
            }
        }
        binding.txtSignature.setOnClickListener {
            disableAllViews()
            showProgressDialog()
            // EffectsSignatureTask runs with this activity on Dispatchers.Default; a signature
            // result returns through resultLauncher.
            CoroutineScope(Dispatchers.Default).launch(
                block = EffectsSignatureTask(this@EffectsActivity)
            )
        }
        binding.txtWatermark.setOnClickListener {
            disableAllViews()
            // A second tap removes the watermark: both flags are cleared, the label and icon
            // reset, and the preview rebinds to originalBitmap, dropping any filter as well.
            if (isWatermarkAdded) {
                isFilterAdded = false
                isWatermarkAdded = false
                binding.txtWatermark.text = getString(R.string.watermark)
                setTopDrawable(binding.txtWatermark, R.drawable.ic_watermark)
                bindDataToAdapter(originalBitmap)
            } else {
                WatermarkDialog(
                    this@EffectsActivity,
                    EffectsWatermarkListener(this@EffectsActivity, binding)
                ).show()
            }
        }
    }

    private fun getValueFromIntent() {
        imageUri = intent.getParcelableExtra("FilterImageUri")
        imageUri?.let { setImage(it) }
    }

    /**
     * Zeros for left, right and bottom mean the view has only a top drawable.
     */
    internal fun setTopDrawable(textView: AppCompatTextView, drawableTop: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0)
    }

    private fun enableAllViews() {
        binding.btnDone.isEnabled = true
        binding.txtEdit.isEnabled = true
        binding.txtSignature.isEnabled = true
        binding.txtWatermark.isEnabled = true
    }

    private fun disableAllViews() {
        binding.btnDone.isEnabled = false
        binding.txtEdit.isEnabled = false
        binding.txtSignature.isEnabled = false
        binding.txtWatermark.isEnabled = false
        // The buttons come back after 1500 ms whether or not the started work has finished; the
        // delay only blocks rapid repeat taps.
        afterDelay(1500, ::enableAllViews)
    }

    private fun setImage(uri: Uri) {
        // A failed decode leaves the old image on screen but sets originalBitmap to null, which
        // later disables filters and watermarking.
        originalBitmap = getBitmapFromUri(uri)
        originalBitmap?.let {
            binding.imgFilter.setImageBitmap(it)
        }
    }

    /**
     * Routing example: watermark on and filter applied gives filterBitmap; watermark on and no
     * filter gives watermarkBitmap; no watermark with override true gives originalBitmap,
     * otherwise filterBitmap.
     */
    private fun setBitmap(newBitmap: Bitmap, overrideBitmap: Boolean) {
        if (isWatermarkAdded) {
            if (isFilterAdded) {
                filterBitmap = newBitmap
            } else {
                watermarkBitmap = newBitmap
            }
        } else {
            if (overrideBitmap)
                originalBitmap = newBitmap
            else
                filterBitmap = newBitmap
        }
    }

    private fun bindDataToAdapter(thumbImage: Bitmap?) {
        if (thumbImage != null) binding.imgFilter.setImageBitmap(thumbImage)
        // The thumbnail strip is rebuilt on the main looper after the image is set, with a fresh
        // adapter each time, after the previous thumbnails are cleared.
        Handler(Looper.getMainLooper()).post {
            ThumbnailManager.clearThumbs()
            filterList = ThumbnailManager.processThumbs(this@EffectsActivity)
            adapter = FilterEffectsAdapter(this@EffectsActivity, filterList, this)
            binding.recyclerEffects.layoutManager =
                LinearLayoutManager(this@EffectsActivity, RecyclerView.HORIZONTAL, false)
            binding.recyclerEffects.setHasFixedSize(true)
            binding.recyclerEffects.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    internal val requestCropImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // The cropped image is decoded once for setBitmap and the thumbnails, and
                    // setImage then reads the same Uri again for originalBitmap and the preview.
                    result.data?.getParcelableExtra<CropModel>("CropperModel")?.uri?.let {
                        this@EffectsActivity.getBitmapFromUri(it)?.let { bitmap ->
                            setBitmap(bitmap, true)
                            setImage(it)
                            bindDataToAdapter(bitmap)
                        }
                    }
                }

                // Result code 1213 from the crop screen closes this screen as cancelled too.
                1213 -> {
                    backPressed()
                }
            }
        }

    /**
     * Filters never stack: selecting A then B applies B to originalBitmap, or to watermarkBitmap
     * when a watermark is on, not to A's output; with a watermark and a filter already applied,
     * filterBitmap is first reset to watermarkBitmap.
     */
    private fun getFilterBitmap(): Bitmap? {
        return if (isWatermarkAdded) {
            if (isFilterAdded) {
                filterBitmap = watermarkBitmap
                watermarkBitmap
            } else {
                watermarkBitmap
            }
        } else {
            originalBitmap
        }
    }

    /**
     * Acts only on RESULT_OK with a data Intent; the signed image is read from the shared
     * resultedBitmap, not from the Intent.
     */
    internal var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            resultedBitmap?.let { bitmap->
                isSignatureAdded = true
                setBitmap(bitmap, isSignatureAdded)
                bindDataToAdapter(bitmap)
            }
        }
    }

    /**
     * Does nothing when there is no source image; otherwise the filtered result is shown directly,
     * without rebuilding the thumbnails.
     */
    override fun onFilterSelected(item: FilterEffectModel) {
        getFilterBitmap()?.let {
            val bitmap = ThumbnailManager.processFilter(this, it, item.filterName)
            isFilterAdded = true
            setBitmap(bitmap, false)
            binding.imgFilter.setImageBitmap(bitmap)
        }
    }

    // the watermark text across the middle of the page
    internal fun addWatermark(text: String) {
        // A mutable ARGB_8888 copy is needed because Canvas can only draw into mutable bitmaps;
        // the watermark always starts from originalBitmap, so any filter is lost.
        val bitmap = originalBitmap?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(120, 128, 128, 128)
            // Text height scales with the page: a 1200 px wide image gets 200 px text, drawn grey
            // at alpha 120 of 255.
            textSize = bitmap.width / 6f
            textAlign = Paint.Align.CENTER
        }
        Canvas(bitmap).apply {
            // Rotating -30 degrees about the centre tilts the text; with CENTER alignment x is the
            // middle, and y is the baseline, so the text sits just above centre.
            rotate(-30f, width / 2f, height / 2f)
            drawText(text, width / 2f, height / 2f, paint)
        }
        // Stored in watermarkBitmap if isWatermarkAdded is already true and no filter is applied,
        // otherwise in filterBitmap; originalBitmap is never overwritten here.
        setBitmap(bitmap, false)
        bindDataToAdapter(bitmap)
    }

    private fun getScaledBitmap(source: Bitmap, wantedWidth: Int, wantedHeight: Int): Bitmap {
        val inWidth: Int = source.width
        val inHeight: Int = source.height
        val resizedBitmap = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resizedBitmap)
        val matrix = Matrix()
        // The width and height are scaled independently, so aspect ratio is not kept: 1000x2000
        // into 500x500 uses x 0.5 and y 0.25, and the translate is (500 - 2000 * 0.25) / 2 = 0.
        val scale: Float = wantedHeight / inHeight.toFloat()
        matrix.postTranslate(0.0f, (wantedHeight - inHeight * scale) / 2.0f)
        matrix.preScale(wantedWidth / inWidth.toFloat(), scale)
        val paint = Paint()
        paint.setFilterBitmap(true)
        canvas.drawBitmap(source, matrix, paint)
        return resizedBitmap
    }

}
