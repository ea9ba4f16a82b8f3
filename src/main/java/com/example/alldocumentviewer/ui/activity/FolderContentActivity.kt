/*
 * Shows the images of one file group in a two-column grid and lets the user edit, add, share or
 * save them as a PDF. onCreate binds the layout and builds the adapter before reading the
 * FileGroupModel from the "FileGrpModel" extra, so the adapter exists when pages are added to it.
 * Edited and newly added images come back through two activity-result launchers, are copied into
 * the group's folder and placed in the adapter. Share and save first write the adapter's list back
 * into fileGroupModel and then build a PDF from it. Save then hands the group to DashboardActivity
 * and finishes.
 */
package com.example.alldocumentviewer.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.example.alldocumentviewer.CameraViewModel
import com.example.alldocumentviewer.FolderContentViewmodel
import com.example.alldocumentviewer.databinding.ActivityFolderContentBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.CustomProgressDialog
import com.example.alldocumentviewer.other.afterDelay
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.example.alldocumentviewer.other.getUriPath
import com.example.alldocumentviewer.other.log
import com.example.alldocumentviewer.other.saveImagesAsPdf
import com.example.alldocumentviewer.other.scanMediaFile
import com.example.alldocumentviewer.other.shareFile
import com.example.alldocumentviewer.other.showAppOpenAd
import com.example.alldocumentviewer.other.showToast
import com.example.alldocumentviewer.scanner.CropModel
import com.example.alldocumentviewer.scanner.FileGroupModel
import com.example.alldocumentviewer.scanner.FolderContentAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class FolderContentActivity : BaseActivity(), FolderContentAdapter.FileListener {

    internal val camViewModel: CameraViewModel by viewModel()
    lateinit var binding: ActivityFolderContentBinding
    private var progressDialog: CustomProgressDialog? = null
    private val contentViewModel: FolderContentViewmodel by viewModel()
    /**
     * The group being shown. It stays null until the intent supplies one, and while it is null,
     * getPdfFile, saveFileGroup's callback and the copy steps in both result handlers do nothing.
     */
    var fileGroupModel: FileGroupModel? = null
    private var folderContentAdaptor: FolderContentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFolderContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initRecycler()
        getValueFromIntent()
    }

    private fun saveFileGroup(listener: () -> Unit) {
        folderContentAdaptor?.geFileGrpList()?.let {
            "saveFileGroup: ${it[0].docFile?.path}".log()
            // Drops the last entry. The click handlers treat a list of size 1 as having no data,
            // so the list is handled as holding one trailing entry that is not a page. With 4
            // entries, 3 pages are saved.
            if (it.size > 0)
                it.removeAt(it.lastIndex)
            // The listener is invoked only when fileGroupModel is set.
            fileGroupModel?.apply {
                fileList = it
                listener.invoke()
            }
        }
    }

    private fun enableViews(enable: Boolean = true) {
        binding.apply {
            imgShare.isEnabled = enable
            imgSavePdf.isEnabled = enable
        }
    }

    /**
     * Blocks repeated taps on share and save for 1.5 seconds, then re-enables both.
     */
    private fun disableViews() {
        enableViews(false)
        afterDelay(1500L) {
            enableViews()
        }
    }

    private fun initViews() {
        binding.apply {
            imgBack.setOnClickListener {
                backPressed()
            }
            imgShare.setOnClickListener {
                // Cleared before sharing. onResume sets it back to true when this activity is
                // resumed again.
                showAppOpenAd = false
                disableViews()
                val fileModelList = folderContentAdaptor?.geFileGrpList()
                // A null list falls through to the else branch, where saveFileGroup then does
                // nothing.
                if (fileModelList != null && fileModelList.size == 1) {
                    showToast("No Data Found")
                } else {
                    saveFileGroup {
                        // Uses the default temporary PDF, then shares it through the URI from
                        // getUriPath. If that URI is null, nothing is shared.
                        getPdfFile {
                            it.let {
                                this@FolderContentActivity.getUriPath(it)?.let {
                                    shareFile(it)
                                }
                            }
                        }
                    }
                }
            }
            imgSavePdf.setOnClickListener {
                disableViews()
                val fileModelList = folderContentAdaptor?.geFileGrpList()
                if (fileModelList != null && fileModelList.size == 1) {
                    showToast("No Data Found")
                } else {
                    saveFileGroup {
                        // Passes false so the PDF is not written as a temporary file.
                        getPdfFile(false) { pdfPath ->
                            runOnUiThread {
                                val fileModel = camViewModel.getFileModel(this@FolderContentActivity, File(pdfPath))
                                this@FolderContentActivity.scanMediaFile(this@FolderContentActivity.getPackageFolderPath())
                                fileGroupModel?.let { f ->
                                    fileModel?.let {
                                        sentFileModelCallback(it, f)
                                    }
                                }
                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * Builds a PDF from the paths in fileGroupModel.fileList, using the group's path as the
     * folder. It passes the result path to the listener only on success; on failure the callback's
     * string is only logged. The progress dialog is shown before the call and dismissed in the
     * callback whatever the outcome. Call saveFileGroup first so that fileList matches the grid.
     */
    fun getPdfFile(isTempFile: Boolean = true, listener: (path: String) -> Unit) {
        fileGroupModel?.let {
            showProgressDialog()
            val imagesList: ArrayList<String> =
                it.fileList.map { it.docFile?.path } as ArrayList<String>
            "getPdfFile: ${imagesList[0]}".log()
            saveImagesAsPdf(
                File(it.path),
                imagesList,
                isTempFile
            ) { isSuccess, pdfPath: String ->
                dismissProgressDialog()
                if (isSuccess) {
                    listener.invoke(pdfPath)
                } else {
                    "saveImagesAsPdf: exception: ${pdfPath}".log()
                }
            }
        }
    }

    /**
     * If the extra is missing, fileGroupModel stays null and the grid stays empty.
     */
    private fun getValueFromIntent() {
        intent?.getParcelableExtra<FileGroupModel>("FileGrpModel")?.let { model ->
            this.fileGroupModel = model
            binding.txtTitle.text = model.name
            folderContentAdaptor?.addAllFiles(model.fileList)
        }
    }

    private fun initRecycler() {
        folderContentAdaptor = FolderContentAdapter(contentViewModel, this)
        binding.recyclerFiles.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerFiles.adapter = folderContentAdaptor
    }


    /**
     * Position of the last tapped image. requestEffect reads it to know which grid slot the edited
     * image replaces.
     */
    private var prevPos: Int = 0
    override fun onImageClick(fileModel: HomeModel, position: Int) {
        prevPos = position
        fileModel.docFile?.path?.let {
            launchCropActivity(it)
        }
    }

    /**
     * Opens EffectsActivity with a URI for the image; the edited result arrives in requestEffect.
     */
    private fun launchCropActivity(filePath: String) {
        val intent = Intent(this, EffectsActivity::class.java)
        intent.putExtra("FilterImageUri", getUriPath(filePath))
        requestEffect.launch(intent)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. On RESULT_OK it copies the returned file into the group
     * folder under a millisecond-timestamp name, such as <group path>/<millis>, and replaces the
     * entry at prevPos with it.
     */
    private val requestEffect = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getParcelableExtra<CropModel>("CropperModel")?.let {
                fileGroupModel?.let { g ->
                    var oldFile = File(it.absolutePath)
                    var modFile = File(g.path + "/" + "${System.currentTimeMillis()}").apply {
                        // copyTo without overwrite throws if a file with that name already exists.
                        oldFile.copyTo(this)
                    }
                    camViewModel.getFileModel(this, modFile)?.let { h ->
                        folderContentAdaptor?.replaceModel(h, prevPos)
                    }
                }
            }
        }
    }

    /**
     * Handles pages returned from DashboardActivity. If a whole FileGroupModel comes back, each of
     * its files is copied into this group's folder under its own name, overwriting any file with
     * the same name. Otherwise a single CropModel file is copied under a timestamp name. Each copy
     * is appended to the adapter.
     */
    private val requestCam = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getParcelableExtra<FileGroupModel>("FileGrpModel")?.let { model ->
                fileGroupModel?.let { fileGroupModel->
                    model.fileList.forEach {fileModel->
                        var oldFile = fileModel.docFile?.path?.let { File(it) }
                        var modFile = File(fileGroupModel.path + "/" + "${fileModel.docFile?.name}")
                            .apply {
                                oldFile?.copyTo(this, true)
                            }

                        camViewModel.getFileModel(this, modFile)?.let { h -> folderContentAdaptor?.addNewFileModel(h) }
                    }
                }
            } ?: run {
                // Also reached when FileGrpModel is present but fileGroupModel is null, because
                // the inner let then yields null; nothing is copied in that case.
                result.data?.getParcelableExtra<CropModel>("CropperModel")?.let {
                    fileGroupModel?.let { g ->
                        var oldFile = File(it.absolutePath)
                        var modFile = File(g.path + "/" + "${System.currentTimeMillis()}").apply {
                            oldFile.copyTo(this)
                        }
                        camViewModel.getFileModel(this, modFile)?.let {h-> folderContentAdaptor?.addNewFileModel(h) }
                    }
                }
            }
            // Scrolls to itemCount, one past the last index, so the grid moves to the end where
            // the new pages were appended.
            binding.recyclerFiles.smoothScrollToPosition(folderContentAdaptor?.itemCount?:0)
        }
    }

    /**
     * Pages captured in DashboardActivity come back through requestCam.
     */
    override fun onAddPage() {
        val intent = Intent(this, DashboardActivity::class.java).apply {
            putExtra("FileAlreadyExist", true)
        }
        requestCam.launch(intent)
    }

    /**
     * Opens DashboardActivity with the updated group and the isFromFolderContent flag, then
     * reports RESULT_OK to this activity's caller and closes it.
     */
    internal fun sentFileModelCallback(fileModel: HomeModel, fileGrpModel: FileGroupModel) {
        val intent = Intent(this, DashboardActivity::class.java)
        intent.putExtra("isFromFolderContent", true)
        intent.putExtra("FileGrpModel", fileGrpModel)
        startActivity(intent)
        setResult(RESULT_OK)
        finish()
    }

    override fun backPressed() {
        // Counts pages from contentViewModel rather than from the adapter; a null value counts as
        // 0.
        val fileList = contentViewModel.fileList.value
        "FolderContentActivity backPressed: ${fileList?.size ?: 0}".log()
        if ((fileList?.size ?: 0) <= 1) {
            // tells the caller that the group has no pages left
            setResult(1213)
        } else {
            setResult(RESULT_CANCELED)
        }
        folderContentAdaptor?.clearList()
        finish()
    }

    private fun showProgressDialog() {
        // A new dialog is created on each call and replaces the old reference. The user cannot
        // cancel it, so it stays up until dismissProgressDialog, which dismisses it only if it is
        // still showing.
        progressDialog = CustomProgressDialog(this)
        progressDialog?.apply {
            this.setCancelable(false)
            show()
        }
    }

    protected fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showAppOpenAd = true
    }
}
