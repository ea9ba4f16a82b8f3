/*
 * Runs the document-scanner camera screen: it captures pages with the camera or imports an image
 * or PDF, then passes the resulting files on as a group. onViewCreated chooses one of three modes
 * from the arguments (retake, add pages to an existing document, or a new scan), builds the
 * matching tabs, creates the camera executor and starts the camera through CameraViewModel once
 * the camera permission is granted. Shutter presses, gallery picks and PDF picks each produce
 * files; these either collect in imagesUriList or go through the crop and effects activities.
 * createGroupModel or sendBackToContentActivity then hands the files on. The fields
 * selectedModule, isMultipleFiles, isSingleSide, doubleSideCamCounter and imagesUriList are shared
 * by the click handlers, the tab listeners and the helper classes, which are given this fragment.
 * onDestroyView undoes what onViewCreated set up.
 */
package com.example.alldocumentviewer.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.alldocumentviewer.CameraViewModel
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.AlertDialogBinding
import com.example.alldocumentviewer.databinding.FragmentScannerBinding
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.CustomProgressDialog
import com.example.alldocumentviewer.other.afterDelay
import com.example.alldocumentviewer.other.copyFiles
import com.example.alldocumentviewer.other.createFileFolder
import com.example.alldocumentviewer.other.cropImage
import com.example.alldocumentviewer.other.getColorTint
import com.example.alldocumentviewer.other.getDate
import com.example.alldocumentviewer.other.getFileNameByUri
import com.example.alldocumentviewer.other.getFileUri
import com.example.alldocumentviewer.other.getImageMimeType
import com.example.alldocumentviewer.other.getMyColor
import com.example.alldocumentviewer.other.getPdfMimeType
import com.example.alldocumentviewer.other.getSettingsIntent
import com.example.alldocumentviewer.other.getTempFile
import com.example.alldocumentviewer.other.getTempFolderPath
import com.example.alldocumentviewer.other.loadBitmapFromContentUri
import com.example.alldocumentviewer.other.log
import com.example.alldocumentviewer.other.isImagePickerInProgress
import com.example.alldocumentviewer.other.showAppOpenAd
import com.example.alldocumentviewer.other.showToast
import com.example.alldocumentviewer.other.writeBitmap
import com.example.alldocumentviewer.scanner.CamModuleType
import com.example.alldocumentviewer.scanner.CropModel
import com.example.alldocumentviewer.scanner.FileGroupModel
import com.example.alldocumentviewer.scanner.QrDialog
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.activity.EffectsActivity
import com.example.alldocumentviewer.ui.activity.FolderContentActivity
import com.google.android.material.tabs.TabLayout
import com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashStatusEnum
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * initViews routes the header and bottom-bar buttons to onClick; the tab listeners and
 * activity-result launchers drive everything else.
 */
class ScannerFragment : Fragment(), View.OnClickListener {
    /**
     * Pages gathered in the current session, shown as a count by setImageSizeText. It is cleared
     * on every tab change, by setMultiplePage and when a crop result arrives; it is internal so
     * helper classes can read and fill it.
     */
    internal val imagesUriList = ArrayList<HomeModel>()
    private var isFrontCam = false
    /**
     * Set from the "FileAlreadyExist" argument; when true, results go back through
     * DashboardActivity instead of creating a new folder.
     */
    private var isFromContentActivity = false
    /**
     * Kept so that setQrView opens a new dialog only when none is currently showing.
     */
    private var qrDialog: QrDialog? = null
    lateinit var binding: FragmentScannerBinding
    /**
     * Set from the "FileRetake" argument; in this mode the tab bar is hidden and the module is
     * fixed to Docs.
     */
    internal var retake = false

    private var progressDialog: CustomProgressDialog? = null

    /**
     * ID card mode: true for single side; the double-side and passport options set it false and
     * collect two captures.
     */
    private var isSingleSide = true
    /**
     * Counts the captures in double-side ID card mode; reaching 2 triggers createGroupModel, and
     * resetViews sets it back to 0.
     */
    private var doubleSideCamCounter = 0
    private var isGrid = false
    /**
     * Toggled by txtMultiplePages; setMultiplePage recolours that button to match.
     */
    internal var isMultipleFiles = false

    /**
     * The running file-copy coroutine; copyFile cancels it before starting another, so only the
     * latest pick keeps copying.
     */
    private var job: Job? = null

    /**
     * Resolved through Koin; it owns the camera, flash, HD and QR handler state used across this
     * screen.
     */
    internal val camViewModel: CameraViewModel by viewModel()

    //region Launchers
    internal var selectedModule = CamModuleType.Docs
    /**
     * Clears the shared picker flag when the pick is cancelled or returns no Uri; on success the
     * flag stays set while copyFile runs.
     */
    private val requestImages =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK || result.data?.data == null) {
                isImagePickerInProgress = false
            }
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val selectedImage: Uri? = data?.data
                selectedImage?.let { imageUri ->
                    context?.let {
                        // isImage true makes copyFile use the ".png" extension.
                        copyFile(it, imageUri, true)
                    }
                }
            }

        }

    /**
     * shouldReturn becomes true only when both a Uri and a context exist, so the picker flag is
     * cleared in every case where no copy starts.
     */
    private val requestSinglePdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                var shouldReturn = false
                result.data?.data?.let { pdfUri ->
                    context?.let {
                        shouldReturn = true
                        copyFile(it, pdfUri)
                    }
                }
                if (!shouldReturn) {
                    isImagePickerInProgress = false
                }
            } else {
                isImagePickerInProgress = false
            }
        }

    /**
     * Both RESULT_OK and result code 1213 simulate a tap on txtBack, which runs the txtBack branch
     * of onClick to restore the current module's default views.
     */
    private val requestFileGroup =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding.txtBack.performClick()
            } else if (result.resultCode == 1213) {
                binding.txtBack.performClick()
            }
        }

    /**
     * On success it drops the pages collected so far. For Docs and ID Card the cropped Uri goes on
     * to EffectsActivity; any other module ignores the result.
     */
    internal val requestCropImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                imagesUriList.clear()
                val filterModel: CropModel? = result.data?.getParcelableExtra("CropperModel")
                Log.e("CropperModel", "CropperModel - $filterModel")
                when (selectedModule) {
                    CamModuleType.Docs, CamModuleType.IDCard -> {
                        filterModel?.uri?.let {
                            context?.let { context ->
                                val intent = Intent(context, EffectsActivity::class.java)
                                intent.putExtra("FilterImageUri", it)
                                resultEffects.launch(intent)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

    /**
     * The edited image comes back under "CropperModel" and is copied as a single PNG, which then
     * follows the add-pages or new-folder route.
     */
    private var resultEffects =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val filterModel: CropModel? = result.data?.getParcelableExtra("CropperModel")
                filterModel?.uri?.let {
                    copySelectedImages(arrayListOf(it))
                }
            }
        }
    //endregion

    //region PERMISSION

    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs on return from Settings or from FolderContentActivity, so the camera restarts
            // if permission is now granted, or the request is made again.
            handlePermissions()
        }
    /**
     * A denial opens the explanation dialog, which offers to ask again or to open Settings.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startCamera()
        } else {
            showpermissionDialog()
        }
    }

    //endregion
    private var qrHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Arguments are read here, before onViewCreated, because onViewCreated chooses the mode
        // from them.
        binding = FragmentScannerBinding.inflate(layoutInflater)
        arguments?.let {
            isFromContentActivity = it.getBoolean("FileAlreadyExist", false)
        }
        retake = arguments?.getBoolean("FileRetake", false) ?: false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only in add-pages or retake mode inside DashboardActivity: a back press finishes the
        // whole activity with RESULT_CANCELED instead of navigating up.
        if ((isFromContentActivity || retake) && activity is DashboardActivity) {
            (activity as DashboardActivity).onBackPressed = setOnBackPressed@{
                activity?.let {
                    it.setResult(Activity.RESULT_CANCELED)
                    it.finish()
                }
                return@setOnBackPressed true
            }
        }
        initViews()
        setIdCardViews()

        // Retake shows no tabs; add-pages gets the three-tab bar without QR; a new scan gets all
        // four tabs plus the Files button.
        if (retake) {
            binding.tabLayout.visibility = View.GONE
            selectedModule = CamModuleType.Docs
        } else if (isFromContentActivity) {
            initAddPagesTabLayout()
            selectedModule = CamModuleType.Docs
            binding.txtMultiplePages.visibility = View.VISIBLE
        } else {
            binding.txtFiles.visibility = View.VISIBLE
            binding.txtMultiplePages.visibility = View.VISIBLE
            initTabLayout()
        }
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
        // The executor must exist before handlePermissions starts the camera; onDestroyView shuts
        // it down, so each new view gets a fresh one.
        camViewModel.cameraExecutor = Executors.newSingleThreadExecutor()
        handlePermissions()
        binding.headerLayout.crossbtn.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops camera work, drops the pending QR restarts on both handlers and detaches the back
        // handler, so nothing calls into a destroyed view.
        camViewModel.cameraExecutor.shutdown()
        qrHandler.removeCallbacksAndMessages(null)
        camViewModel.qrHandler.removeCallbacksAndMessages(null)
        if (activity is DashboardActivity) {
            (activity as DashboardActivity).onBackPressed = null
        }
    }

    //region CAMERA FUNS
    private fun handlePermissions() {
        // Starts the camera at once when permission is already held; otherwise the launcher result
        // decides between startCamera and the dialog.
        if (hasCameraPermission()) {
            startCamera()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * An empty result shows a toast. Otherwise the files go back to the existing document in
     * add-pages mode, or into a new folder.
     */
    private fun copySelectedImages(uriList: java.util.ArrayList<Uri>) {
        context?.let {
            copySelectedFiles(it, uriList, "png") { imagesList ->
                if (imagesList.size > 0) {
                    if (isFromContentActivity) {
                        sendBackToContentActivity(imagesList)
                    } else {
                        context?.let { it1 ->
                            createFolderAndSendToContentActivity(
                                it1,
                                imagesList
                            )
                        }
                    }
                } else {
                    context?.let { it1 ->
                        it1.showToast("Kindly Select Images!")
                    }
                }
            }
        }

    }

    /**
     * Copies each Uri into a new temp file with the given extension; "pdf" marks entries as PDF,
     * any other extension as Image. A Uri that throws only shows a toast and the loop continues.
     * The listener is called once, after the loop, with whatever listToSend holds at that point.
     */
    private fun copySelectedFiles(
        context: Context,
        uriList: java.util.ArrayList<Uri>,
        strExtension: String = "pdf",
        listener: (ArrayList<HomeModel>) -> Unit,
    ) {
        val listToSend = ArrayList<HomeModel>()
        uriList.forEach { uri ->
            val file = context.getTempFile(strExtension)
            val type = if (strExtension == "pdf") CamModuleType.PDF else CamModuleType.Image
            val mimeType = if (strExtension == "pdf") getPdfMimeType() else getImageMimeType()

            try {
                context.contentResolver.openInputStream(uri)?.let { input ->
                    input.copyFiles(file) {
                        SelectedFileCopier(file, listToSend, type).invoke()
                    }
                }
            } catch (e: Exception) {
                // The toast is posted to the UI thread; if the fragment is detached there is no
                // activity and no toast appears.
                activity?.runOnUiThread {
                    context.showToast(e.toString())
                }
            }
        }

        listener(listToSend)
    }

    /**
     * The folder is named from the first file's name, cut at the first dot: "scan.page.png" gives
     * "scan". A null file or name skips folder creation entirely.
     */
    internal fun createFolderAndSendToContentActivity(
        context: Context,
        imagesList: java.util.ArrayList<HomeModel>,
    ) {
        val cal = Calendar.getInstance()
        val timeInMillis = cal.timeInMillis
        val fileNameWithoutExtension = imagesList[0].docFile?.name?.let { name ->
            if (name.contains(".")) name.substring(0, name.indexOf(".")) else name
        }

        fileNameWithoutExtension?.let {
            context.createFileFolder(it, listener = ScannerFolderCreatedListener(imagesList, timeInMillis, this))
        }
    }

    /**
     * Launched through activityLauncher, so returning from FolderContentActivity re-runs the
     * permission check and restarts the camera.
     */
    internal fun sendToContentActivity(
        fileGrpModel: FileGroupModel,
    ) {
        val intent = Intent(context, FolderContentActivity::class.java)
        intent.putExtra("FileGrpModel", fileGrpModel)
        intent.putExtra("fromMain", true)
        activityLauncher.launch(intent)
    }

    private fun showpermissionDialog() {
        // While the system would still show a rationale, the dialog asks again; once it would not,
        // the only route left is the app Settings screen.
        val showRationalOrDismiss =
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
        val message =
            if (showRationalOrDismiss)
                "Please allow Camera permission to scan"
            else
                "Please allow Camera permission in Settings manually!"

        context?.let {
            val dialog = Dialog(it)
            val binding = AlertDialogBinding.inflate(layoutInflater)
            dialog.setContentView(binding.root)
            binding.dialogtext.text = message
            binding.textOpen.setOnClickListener {
                // Clears the shared showAppOpenAd flag before the permission request or the
                // Settings launch.
                showAppOpenAd = false
                dialog.dismiss()
                if (showRationalOrDismiss)
                    requestCameraPermission()
                else
                    context?.let { it1 -> activityLauncher.launch(it1.getSettingsIntent()) }
            }
            binding.txtCancel.setOnClickListener {
                dialog.dismiss()
                // Navigation is deferred until the fragment is resumed, so it does not run while
                // the fragment is stopped.
                lifecycleScope.launchWhenResumed {
                    ScannerNavigateUp(this@ScannerFragment).invoke(this)
                }
            }
            // Not cancelable, so only Open or Cancel can close it and one of the two paths always
            // follows.
            dialog.setCancelable(false)
            dialog.create()
            dialog.show()
        }
    }

    private fun startCamera() {
        // The final flag is false here and true in setQrView, which also supplies the scan-result
        // callback.
        camViewModel.startCamera(
            binding.root.context,
            viewLifecycleOwner,
            binding.viewFinder,
            isFrontCam,
            false
        )
    }

    private fun requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }
    //endregion

    //region ID CARD FUN's
    private fun setIdCardViews() {
        // The three options are exclusive: each first calls resetViews to grey all of them, then
        // highlights its own. Double-side and passport also show the front/back prompt and switch
        // to two-capture mode.
        val idCardLayout = binding.idCardLayout
        idCardLayout.txtSingleSide.setOnClickListener {
            resetViews()
            idCardLayout.txtSingleSide.setTextViewDrawableColor(R.color.white)
            idCardLayout.txtSingleSide.setTextColor(Color.WHITE)
            isSingleSide = true
        }
        idCardLayout.txtDoubleSide.setOnClickListener {
            resetViews()
            idCardLayout.txtIdCard.visibility = View.VISIBLE
            idCardLayout.txtDoubleSide.setTextViewDrawableColor(R.color.white)
            idCardLayout.txtDoubleSide.setTextColor(Color.WHITE)
            isSingleSide = false
        }
        idCardLayout.txtPassportSide.setOnClickListener {
            resetViews()
            idCardLayout.txtIdCard.visibility = View.VISIBLE
            idCardLayout.txtPassportSide.setTextViewDrawableColor(R.color.white)
            idCardLayout.txtPassportSide.setTextColor(Color.WHITE)
            isSingleSide = false
        }
    }

    //endregion
    //region HIDE SHOW VIEWS
    private fun initTabLayout() {
        // Add tabs dynamically
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            // Tab order matters: onTabSelected maps positions 0 to 3 to Docs, ID Card, Book and QR
            // Code.
            text = "Docs"
        })
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            text = "ID Card"
        })
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            text = "Book"
        })
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            text = "QR Code"
        })

        // Every selection first hides all mode views, shows the shutter and empties the collected
        // pages, so no pages carry over between modes.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                hideViews()
                binding.fabCamera.visibility = View.VISIBLE
                imagesUriList.clear()
                setImageSizeText()
                when (tab.position) {
                    0 -> {
                        "1_tab".log()
                        selectedModule = CamModuleType.Docs
                        if (!isFromContentActivity)
                            binding.txtFiles.visibility = View.VISIBLE
                        isMultipleFiles = false
                        setMultiplePage()
                        binding.txtGallery.visibility = View.VISIBLE
                        binding.txtMultiplePages.visibility = View.VISIBLE
                    }

                    1 -> {
                        "2_tab".log()
                        resetViews()
                        binding.idCardLayout.txtSingleSide.setTextViewDrawableColor(R.color.white)
                        selectedModule = CamModuleType.IDCard
                        binding.idCardLayout.root.visibility = View.VISIBLE
                    }

                    2 -> {
                        "3_tab".log()
                        selectedModule = CamModuleType.Books
                        binding.bookLayout.root.visibility = View.VISIBLE
                    }

                    3 -> {
                        "4_tab".log()
                        selectedModule = CamModuleType.QrCode
                        // QR mode replaces the shutter with the overlay and restarts the camera
                        // with scanning on.
                        binding.overlay.visibility = View.VISIBLE
                        binding.fabCamera.visibility = View.GONE
                        setQrView()
                        // Posted so that setViewFinder runs after the now-visible overlay has been
                        // laid out.
                        binding.overlay.post {
                            binding.overlay.setViewFinder()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Leaving the QR tab (position 3) restarts the camera without scanning; the other
                // tabs share one camera setup and need no restart.
                if (tab.position == 3) {
                    camViewModel.startCamera(
                        binding.root.context,
                        viewLifecycleOwner,
                        binding.viewFinder,
                        isFrontCam,
                        false
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Same as initTabLayout but with no QR tab, so only positions 0 to 2 are handled and no camera
     * restart is needed on unselect.
     */
    private fun initAddPagesTabLayout() {
        // Add tabs dynamically
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            text = "Docs"
        })
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            text = "ID Card"
        })
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            text = "Book"
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                hideViews()
                binding.fabCamera.visibility = View.VISIBLE
                imagesUriList.clear()
                setImageSizeText()
                when (tab.position) {
                    0 -> {
                        selectedModule = CamModuleType.Docs
                        if (!isFromContentActivity)
                            binding.txtFiles.visibility = View.VISIBLE
                        isMultipleFiles = false
                        setMultiplePage()
                        binding.txtGallery.visibility = View.VISIBLE
                        binding.txtMultiplePages.visibility = View.VISIBLE
                    }

                    1 -> {
                        resetViews()
                        binding.idCardLayout.txtSingleSide.setTextViewDrawableColor(R.color.white)
                        selectedModule = CamModuleType.IDCard
                        binding.idCardLayout.root.visibility = View.VISIBLE
                    }

                    2 -> {
                        selectedModule = CamModuleType.Books
                        binding.bookLayout.root.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setQrView() {
        // Each decoded result opens a QrDialog unless one is already showing. Dismissing the
        // dialog schedules resetQrView, which starts scanning again.
        camViewModel.startCamera(
            binding.root.context,
            viewLifecycleOwner,
            binding.viewFinder,
            isFrontCam,
            true
        ) {
            if (qrDialog == null || !(qrDialog?.isShowing ?: false)) {
                qrDialog = QrDialog(
                    binding.root.context,
                    it,
                    ScannerQrResultListener(it, this@ScannerFragment)
                )
                qrDialog?.show()
                qrDialog?.setOnDismissListener {
                    resetQrView()
                }
            }
        }

    }

    private fun resetQrView() {
        // Removes any pending restart first, so several quick dismissals produce a single restart
        // 500 ms later.
        qrHandler.removeCallbacksAndMessages(null)
        qrHandler.postDelayed({
            setQrView()
        }, 500)
    }

    private fun setMultiplePage() {
        // Toggling the mode also drops pages already collected, and the count label shows 0.
        imagesUriList.clear()
        setImageSizeText()
        binding.apply {
            if (isMultipleFiles)
                txtMultiplePages.changeTextColor(R.color.colorPrimary)
            else
                txtMultiplePages.changeTextColor(R.color.scanner_color)
        }
    }

    private fun initViews() {
        binding.headerLayout.imgFlash.setOnClickListener(this)
        binding.headerLayout.imgHD.setOnClickListener(this)
        binding.headerLayout.imgGrid.setOnClickListener(this)
        binding.headerLayout.imgCamRotate.setOnClickListener(this)
        binding.txtMultiplePages.setOnClickListener(this)
        binding.txtBack.setOnClickListener(this)
        binding.imgNext.setOnClickListener(this)
        binding.fabCamera.setOnClickListener(this)
        binding.txtFiles.setOnClickListener(this)
        binding.txtGallery.setOnClickListener(this)
    }

    internal fun setImageSizeText() {
        binding.txtCountImages.text = imagesUriList.size.toString()
    }

    /**
     * Resets every mode-specific control to hidden; callers then show only what their mode needs.
     */
    internal fun hideViews() {
        binding.txtBack.visibility = View.GONE
        binding.txtFiles.visibility = View.GONE
        binding.txtGallery.visibility = View.GONE
        binding.txtMultiplePages.visibility = View.GONE
        binding.forwardLayout.visibility = View.GONE
        binding.overlay.visibility = View.GONE
        binding.multiProgressBar.visibility = View.GONE
        binding.idCardLayout.root.visibility = View.GONE
        binding.bookLayout.root.visibility = View.GONE
    }

    private fun resetViews() {
        val idCardLayout = binding.idCardLayout
        // Returns the ID card controls to the single-side state: counter 0, "front side" label
        // hidden, all three options greyed.
        isSingleSide = true
        idCardLayout.txtIdCard.visibility = View.GONE
        doubleSideCamCounter = 0
        idCardLayout.txtIdCard.text = getString(R.string.front_side)
        idCardLayout.txtSingleSide.setTextViewDrawableColor(R.color.lightGray)
        idCardLayout.txtSingleSide.setTextColor(
            idCardLayout.root.context.getMyColor(R.color.lightGray)
        )
        idCardLayout.txtDoubleSide.setTextViewDrawableColor(R.color.lightGray)
        idCardLayout.txtDoubleSide.setTextColor(
            idCardLayout.root.context.getMyColor(R.color.lightGray)
        )
        idCardLayout.txtPassportSide.setTextViewDrawableColor(R.color.lightGray)
        idCardLayout.txtPassportSide.setTextColor(
            idCardLayout.root.context.getMyColor(R.color.lightGray)
        )
    }
    //endregion

    override fun onClick(view: View?) {
        // A null view has no id, so no branch runs.
        when (view?.id) {
            R.id.imgFlash -> {
                camViewModel.showFlashPopUp(
                    view, requireActivity(),
                    ScannerFlashModeListener(binding.headerLayout, this)
                )
            }

            R.id.imgHD -> {
                // A new HD choice takes effect by restarting the camera with the current lens.
                camViewModel.showHdPopUp(view, requireActivity()) {
                    camViewModel.startCamera(
                        binding.root.context,
                        viewLifecycleOwner,
                        binding.viewFinder,
                        isFrontCam, false
                    )
                }
            }

            R.id.imgGrid -> {
                isGrid = !isGrid
                if (isGrid) {
                    binding.gridLayout.root.visibility = View.VISIBLE
                    binding.headerLayout.imgGrid.setImageResource(R.drawable.ic_grid_on_svg)
                } else {
                    binding.gridLayout.root.visibility = View.GONE
                    binding.headerLayout.imgGrid.setImageResource(R.drawable.ic_grid_svg)
                }
            }

            R.id.imgCamRotate -> {
                // Flips between front and back lens and restarts the camera with it.
                isFrontCam = !isFrontCam

                camViewModel.startCamera(
                    binding.headerLayout.root.context,
                    viewLifecycleOwner,
                    binding.viewFinder,
                    isFrontCam, false
                )
            }

            R.id.fabCamera -> {
                // Blocks repeat presses for 1.5 s while the capture runs.
                disableViews()

                // With auto flash, the torch is turned on first and the capture waits 500 ms;
                // other flash modes capture at once.
                if (camViewModel.flashMenuItem.type == FlashStatusEnum.AutoFlash) {
                    camViewModel.turnOnTorch()
                    Handler(Looper.getMainLooper()).postDelayed({
                        captureImage()
                    }, 500)
                } else
                    captureImage()
            }

            R.id.txtMultiplePages -> {
                isMultipleFiles = !isMultipleFiles
                setMultiplePage()
            }

            // Hides everything, then restores the defaults of the current module: Docs gets its
            // buttons back and leaves multi-page mode, ID Card returns to single side, Book leaves
            // multi-page mode.
            R.id.txtBack -> {
                hideViews()
                when (selectedModule) {
                    CamModuleType.Docs -> {
                        binding.txtFiles.visibility = View.VISIBLE
                        binding.txtGallery.visibility = View.VISIBLE
                        binding.txtMultiplePages.visibility = View.VISIBLE
                        isMultipleFiles = false
                        setMultiplePage()
                    }

                    CamModuleType.IDCard -> {
                        resetViews()
                    }

                    CamModuleType.Books -> {
                        isMultipleFiles = false
                        setMultiplePage()
                    }

                    else -> {}
                }
            }

            R.id.txtGallery -> {
                // The gallery only works in the Docs module.
                if (selectedModule == CamModuleType.Docs) {
                    disableViews()
                    selectSingleImage()
                }
            }

            R.id.txtFiles -> {
                disableViews()
                selectPdfFile()
            }

            R.id.imgNext -> {
                disableViews()
                createGroupModel()
            }
        }
    }

    private fun selectSingleImage() {
        try {
            // The shared flag is set before launching and cleared again if no picker app exists;
            // the result callback clears it on cancel.
            isImagePickerInProgress = true
            val intent = Intent()
            intent.setAction(Intent.ACTION_GET_CONTENT)
            intent.setType("image/*")
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            requestImages.launch(Intent.createChooser(intent, "Select Image"))
        } catch (e: ActivityNotFoundException) {
            isImagePickerInProgress = false
        }
    }

    private fun selectPdfFile() {
        try {
            // The flag is handled as in selectSingleImage; requestSinglePdf clears it whenever no
            // copy starts.
            isImagePickerInProgress = true
            // Create an intent to launch the file picker
            val intent = Intent()
            intent.setAction(Intent.ACTION_GET_CONTENT)
            intent.setType(getPdfMimeType())
            // Launch the file picker
            requestSinglePdf.launch(Intent.createChooser(intent, "Select Pdf File"))
        } catch (e: ActivityNotFoundException) {
            isImagePickerInProgress = false
        }
    }

    private fun createGroupModel() {
        // Add-pages mode returns the pages to the open document. Otherwise a new folder is named
        // from the first page's file name, so imagesUriList must not be empty here.
        if (isFromContentActivity) {
            sendBackToContentActivity(imagesUriList)
        } else {
            val cal = Calendar.getInstance()
            val timeInMillis = cal.timeInMillis
            val fileNameWithoutExtension = imagesUriList[0].docFile?.name?.let { name ->
                if (name.contains(".")) name.substring(0, name.indexOf(".")) else name
            }
            fileNameWithoutExtension?.let {
                context?.createFileFolder(it, listener = { folderPath, folderName ->
                    imagesUriList.forEach {
                        val file = it.docFile?.path?.let { path -> File(path) }
                        // Pages are copied, not moved, into the new folder and keep their file
                        // names.
                        file?.copyTo(File("$folderPath/${it.docFile?.name}"))
                    }

                    val fileGroupModel = FileGroupModel(
                        folderName,
                        CamModuleType.Image.name,
                        folderPath,
                        timeInMillis.getDate(),
                        imagesUriList.size,
                        imagesUriList
                    )
                    "FileSize_______${imagesUriList.size}".log()
                    context?.let {
                        val intent = Intent(it, FolderContentActivity::class.java)
                        intent.putExtra("FileGrpModel", fileGroupModel)
                        // Its result taps txtBack, which resets the screen for the next scan.
                        requestFileGroup.launch(intent)
                    }
                })
            }
        }
    }

    private fun sendBackToContentActivity(uriList: java.util.ArrayList<HomeModel>) {
        if (activity is DashboardActivity) {
            // Only the list is filled in; the name, type, path and date are empty strings and the
            // count is 0.
            val fileGroupModel = FileGroupModel(
                "",
                "",
                "",
                "",
                0,
                uriList
            )
            (activity as DashboardActivity).sendBackToContentActivity(fileGroupModel)
        }
    }

    internal fun sendBackToContentActivity(document: HomeModel) {
        // Outside DashboardActivity the call does nothing.
        if (activity is DashboardActivity)
            (activity as DashboardActivity).sendBackToContentActivity(document)
    }

    private fun disableViews() {
        // Disables the four action buttons and turns them back on after 1500 ms, whatever the
        // action's outcome.
        enableViews(false)
        afterDelay(1500) {
            enableViews()
        }
    }

    private fun enableViews(shouldEnable: Boolean = true) {
        binding.imgNext.isEnabled = shouldEnable
        binding.txtFiles.isEnabled = shouldEnable
        binding.txtGallery.isEnabled = shouldEnable
        binding.fabCamera.isEnabled = shouldEnable
    }

    private fun captureImage() {
        // The progress bar is hidden again only by the failure path or by code that handles the
        // captured result.
        binding.multiProgressBar.visibility = View.VISIBLE
        context?.let { context ->
            val photoFile = context.getTempFile("png")
            // On success takePhoto hands back an observable; every value it emits is passed to one
            // CaptureImageCallback created for this capture.
            camViewModel.takePhoto(context, photoFile, failed = {
                binding.multiProgressBar.visibility = View.GONE
                context.showToast("Something went wrong, Please try again!")
            }) {
                val callback = CaptureImageCallback(this@ScannerFragment, context)
                it.observe(this@ScannerFragment) {
                    callback(it)
                }
            }
        }
    }

    internal fun addBitmapToList(bitmap: Bitmap) {
        context?.let { context ->
            val file = context.writeBitmap(bitmap)
            file?.let {
                camViewModel.getFileModel(context, it)?.let {
                    imagesUriList.add(it)
                }
            }
        }
    }

    internal fun createIdCardModel(model: HomeModel) {
        context?.let { context ->
            val uri = context.getFileUri(model.docFile?.path)
            // The captured photo is cropped to the on-screen ID card frame, using idCardLayout and
            // imageView10, and saved as a new file.
            context.loadBitmapFromContentUri(uri)?.let { bitmap ->
                val bitmap = cropImage(
                    bitmap,
                    binding.idCardLayout.root,
                    binding.idCardLayout.imageView10
                )
                val file = context.writeBitmap(bitmap)
                file?.let {
                    camViewModel.getFileModel(context, it)?.let {
                        // Single side goes straight to cropping. Double side collects pages: the
                        // first capture sets the counter to 1 and the label to "back side"; the
                        // second sets it to 2 and triggers createGroupModel.
                        if (isSingleSide) {
                            it.docFile?.path?.let {
                                launchCropActivity(it)
                            }
                        } else {
                            binding.forwardLayout.visibility = View.VISIBLE
                            imagesUriList.add(it)
                            Glide.with(binding.idCardLayout.root.context)
                                .load(it.docFile?.path)
                                .into(binding.circleImage)

                            setImageSizeText()
                            doubleSideCamCounter++
                            binding.idCardLayout.txtIdCard.text = getString(R.string.back_side)
                            if (doubleSideCamCounter == 2) {
                                createGroupModel()
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun launchCropActivity(filePath: String) {
        context?.let { context ->
            CoroutineScope(Dispatchers.IO).launch {
                ScannerCropScreenLauncher(context, filePath, this@ScannerFragment).invoke(this)
            }
        }
    }

    internal fun showProgressDialog() {
        activity?.let {
            // Each call creates a new dialog and keeps only the latest one, which is the one
            // dismissProgressDialog can close.
            val dialog = CustomProgressDialog(it)
            progressDialog = dialog
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    internal fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    //region Utils
    private fun hasCameraPermission(): Boolean {
        // With no context the comparison is null against PERMISSION_GRANTED, which is false, so
        // the permission request path is taken.
        return context?.let {
            ContextCompat.checkSelfPermission(
                it.applicationContext,
                Manifest.permission.CAMERA
            )
        } == PackageManager.PERMISSION_GRANTED
    }
    //endregion

    private fun copyFile(context: Context, selectedUri: Uri, isImage: Boolean = false) {
        // Any earlier copy is cancelled before a new one starts.
        job?.cancel()
        showProgressDialog()
        val fileExtension = if (isImage) ".png" else ".pdf"
        // The temp name keeps the picked file's base name: "report.pdf" gives "report", which gets
        // ".pdf" added back.
        val fileName = File(context.getFileNameByUri(selectedUri)).name.removeSuffix(fileExtension)
        val newFile = File(context.getTempFolderPath(), "$fileName$fileExtension")

        // An old file with the same name is deleted and recreated empty, so the copy always writes
        // into a fresh file.
        if (newFile.exists()) {
            newFile.delete()
        }
        newFile.createNewFile()

        job = CoroutineScope(Dispatchers.IO).launch {
            // The actual copy runs on the IO dispatcher through the top-level copyFile, which
            // receives this fragment and the target file.
            copyFile(this@ScannerFragment, context, selectedUri, newFile, isImage)
        }
    }

    internal fun extractPagesFromPdf(context: Context, file: File) {
        // The page list is filled inside the IO coroutine by ScannerPdfPagesExtractor, which also
        // receives this fragment.
        val listToSend = ArrayList<HomeModel>()
        showProgressDialog()
        CoroutineScope(Dispatchers.IO).launch {
            ScannerPdfPagesExtractor(file, context, listToSend, this@ScannerFragment).invoke(this)
        }
    }


    internal fun saveBitmapTask(context: Context, saveImage: Bitmap): HomeModel? {
        val cal = Calendar.getInstance()
        val timeInMillis = cal.timeInMillis
        // The file is named from the current time in milliseconds, so two saves in the same
        // millisecond use the same name.
        val imageFileName = "$timeInMillis.png"

        val storageDir = File(context.getTempFolderPath())
        val imageFile = File(storageDir, imageFileName)

        return try {
            val fos = FileOutputStream(imageFile)
            // PNG is lossless, so the quality value of 100 does not change the output.
            saveImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            // An IOException is logged and gives null instead of a HomeModel.
            HomeModel(imageFile, 0)
        } catch (e: IOException) {
            "saveBitmapTask exception: ${e.message}".log()
            null
        }
    }

    fun TextView.setTextViewDrawableColor(color: Int) {
        // Each compound drawable is mutated before tinting, so the tint does not spread to other
        // views that load the same drawable resource; empty slots are skipped.
        for (drawable in this.compoundDrawablesRelative) {
            drawable?.mutate()
            drawable?.setTintList(
                this.context.getColorTint(
                    color
                )
            )
        }
    }

    fun AppCompatTextView.changeTextColor(colorRes: Int) {
        // Uses the same colour resource for the drawable tint and the text.
        setCompoundDrawableTintList(context.getColorTint(colorRes))
        setTextColor(context.getMyColor(colorRes))
    }
}
