/*
 * Runs a CameraX session for one screen: startCamera binds a preview, a still-capture use case and
 * one frame analyzer to a lifecycle owner, picking either a QR decoder or an analyzer that reports
 * frame rotation. takePhoto writes through the ImageCapture that startCamera creates, so it does
 * nothing until that bind has run. The torch methods act on the Camera kept from the same bind.
 * The popup methods store the chosen flash and resolution settings, and later builds read them.
 * Text recognition from a Uri and building a HomeModel from a saved file stand apart from the
 * session.
 */
package com.example.alldocumentviewer

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.alldocumentviewer.models.HdPowerModel
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.getFileUri
import com.example.alldocumentviewer.other.getMimeTypeFromUri
import com.example.alldocumentviewer.other.getPdfMimeType
import com.example.alldocumentviewer.other.log
import com.example.alldocumentviewer.other.showToast
import com.example.alldocumentviewer.scanner.CamModuleType
import com.example.alldocumentviewer.scanner.FlashPopup
import com.example.alldocumentviewer.scanner.HDPopup
import com.example.alldocumentviewer.scanner.QrCodeAnalyzer
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashMenuModel
import java.io.File
import java.util.concurrent.ExecutorService

class CameraViewModel : ViewModel() {


    /**
     * Must be assigned before startCamera runs, because both analyzer builders pass it to
     * setAnalyzer, and reading it unassigned throws.
     */
    lateinit var cameraExecutor: ExecutorService
    private var imageCapture: ImageCapture? = null
    var flashMenuItem: FlashMenuModel = FlashMenuModel()
    /**
     * Replaced on every startCamera call; the orientation listener and the QR callback read
     * whichever instance is current when they run.
     */
    lateinit var imageAnalysis: ImageAnalysis
    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    /**
     * Runs on the main thread; the QR callback clears its pending messages before posting, so at
     * most one delayed unbind is queued at a time.
     */
    var qrHandler = Handler(Looper.getMainLooper())
    private var cameraSelector: CameraSelector? = null
    /**
     * Its width and height become the target resolution of the non-QR analyzer only.
     */
    var hdModel: HdPowerModel = HdPowerModel()
    private var camera: Camera? = null
    private var cameraControl: CameraControl? = null
    private var orientationEventListener: OrientationEventListener? = null


    fun startCamera(
        context: Context,
        viewLifeCycleOwner: LifecycleOwner,
        viewFinder: PreviewView,
        isFrontCam: Boolean,
        isQRAnalysis: Boolean,
        imageAnalyzerValue: ((String) -> Unit)? = null
    ) {

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor once the provider future completes, so all
        // binding below happens on the main thread.
        cameraProviderFuture.addListener({

            val cameraProvider = cameraProviderFuture.get()


            val preview =
                Preview.Builder().build().also { it.surfaceProvider = viewFinder.surfaceProvider }

            imageCapture = ImageCapture.Builder().build()

            imageAnalysis = if (isQRAnalysis) {
                // On a decoded value the analyzer is removed, then after 2000 ms every use case is
                // unbound and the value goes to the caller; a value arriving inside that window
                // replaces the queued call.
                getQrCodeImageAnalysis { value ->
                    imageAnalysis.clearAnalyzer()
                    qrHandler.removeCallbacksAndMessages(null)
                    qrHandler.postDelayed({
                        cameraProvider.unbindAll()
                        imageAnalyzerValue?.invoke(value)
                    }, 2000)
                }
            } else {
                getImageAnalysis { value ->
                    imageAnalyzerValue?.invoke(value)
                }
            }

            // The previous listener is disabled before it is replaced, so repeated startCamera
            // calls do not leave several enabled.
            orientationEventListener?.disable()
            orientationEventListener =
                object : OrientationEventListener(context) {
                    override fun onOrientationChanged(orientation: Int) {
                        // Maps device tilt in degrees to a display rotation: 90 falls in 45..134
                        // and gives ROTATION_270, while 0..44, 315 and above, or an unknown -1
                        // give ROTATION_0. Only the analysis use case receives it.
                        val rotation = when (orientation) {
                            in 45..134 -> Surface.ROTATION_270
                            in 135..224 -> Surface.ROTATION_180
                            in 225..314 -> Surface.ROTATION_90
                            else -> Surface.ROTATION_0
                        }

                        imageAnalysis.targetRotation = rotation
                    }
                }

            orientationEventListener?.enable()


            cameraSelector = if (!isFrontCam) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }


            try {
                // Releases use cases from any earlier call before binding; if binding throws, the
                // user only sees a toast.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    viewLifeCycleOwner,
                    cameraSelector!!, imageAnalysis, preview, imageCapture
                )
                cameraControl = camera?.cameraControl


            } catch (e: Exception) {
                context.showToast("Something went wrong, Please try again!")
            }


        }, ContextCompat.getMainExecutor(context))

    }


    private fun getImageAnalysis(imageAnalyzerValue: ((String) -> Unit)? = null): ImageAnalysis {

        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(hdModel.width, hdModel.height))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // Called on cameraExecutor for each frame that KEEP_ONLY_LATEST lets through, so the
        // callback runs off the main thread with the rotation as a string, e.g. "90".
        imageAnalysis.setAnalyzer(cameraExecutor) { imageProxy: ImageProxy ->
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            Log.d("rotationDegrees", rotationDegrees.toString())
            imageAnalyzerValue?.invoke(rotationDegrees.toString())
        }

        return imageAnalysis

    }

    private fun getQrCodeImageAnalysis(codeValue: ((String) -> Unit)? = null): ImageAnalysis {

        // Built with default settings, so the HD choice in hdModel does not affect QR scanning.
        val imageAnalysis = ImageAnalysis.Builder().build()

        imageAnalysis.setAnalyzer(
            cameraExecutor,
            QrCodeAnalyzer(
                barcodeListener = { code ->
                    codeValue?.invoke(code)
                })
        )

        return imageAnalysis

    }


    fun takePhoto(
        context: Context,
        photoFile: File, failed: () -> Unit, saved: ((LiveData<HomeModel>) -> Unit)
    ) {

        // Returns silently if startCamera has not created the capture use case yet; neither failed
        // nor saved is called then.
        val imageCapture = imageCapture ?: return

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e("file**", "Photo capture failed: ${exc.message}", exc)
                    failed()
                }

                // Runs on the main executor, handing the caller a new LiveData that already holds
                // a HomeModel for photoFile.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val data = MutableLiveData<HomeModel>()
                    val model = HomeModel(photoFile)
                    data.value = model
                    saved(data)
                }
            })
    }

    fun turnOnTorch() {
        // Both torch methods do nothing when no camera is bound or the bound camera has no flash
        // unit.
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            camera?.cameraControl?.enableTorch(true)
        }
    }

    fun turnOffTorch() {
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            camera?.cameraControl?.enableTorch(false)
        }
    }


    fun showFlashPopUp(view: View, activity: Activity, listener: (FlashMenuModel) -> Unit) {

        // The popup is a shared instance, so each call replaces its click handler; a click stores
        // the choice before notifying the listener, and the current choice is what the popup shows
        // as selected.
        FlashPopup.getInstance().setOnItemClick(object : FlashPopup.OnItemClick {
            override fun onClick(flashMenuItem: FlashMenuModel) {
                this@CameraViewModel.flashMenuItem = flashMenuItem
                listener.invoke(flashMenuItem)
            }
        })

        FlashPopup.getInstance().show(view, activity, flashMenuItem)
    }

    fun showHdPopUp(view: View, activity: Activity, listener: () -> Unit) {

        HDPopup.getInstance().setOnItemClick(object : HDPopup.OnItemClick {
            override fun onClick(hdModel: HdPowerModel) {

                // A choice is accepted only when both width and height differ from the current
                // ones: from 1280x720, picking 1920x720 is ignored and the listener is not called.
                // A new size reaches the analyzer only through a later startCamera.
                if (this@CameraViewModel.hdModel.height != hdModel.height && this@CameraViewModel.hdModel.width != hdModel.width) {
                    this@CameraViewModel.hdModel = hdModel
                    listener.invoke()
                }
            }
        })


        HDPopup.getInstance().show(view, activity, hdModel)
    }

    fun imageToTextMl(context: Context, uri: Uri, listener: (String) -> Unit) {

        try {
            // fromFilePath can throw for an unreadable Uri; that case and a recognition failure
            // both reach the listener as an empty string, the same as an image with no text.
            val image = InputImage.fromFilePath(context, uri)

            recognizer.process(image)
                .addOnSuccessListener { visionText ->
                    listener.invoke(visionText.text)
                }.addOnFailureListener {
                    listener.invoke("")
                }


        } catch (e: Exception) {
            "imageToText exception: ${e.message}".log()
            listener.invoke("")
        }
    }

    /**
     * Only the orientation listener needs stopping here; the camera use cases follow the lifecycle
     * owner they were bound to.
     */
    override fun onCleared() {
        orientationEventListener?.disable()
    }

    fun getFileModel(context: Context, photoFile: File): HomeModel? {
        // Returns null when no Uri is found; otherwise the type comes from the MIME type: the PDF
        // type gives PDF, "text/plain" gives TEXT, and anything else gives Image.
        val savedUri = context.getFileUri(photoFile.absolutePath)
        savedUri?.let {
            val mimeType = context.getMimeTypeFromUri(it)
            val type = if (mimeType == getPdfMimeType()) CamModuleType.PDF
            else if (mimeType == "text/plain") CamModuleType.TEXT else CamModuleType.Image
            val model = HomeModel(photoFile)
            model.type = type
            model.isSelected = false

            return model
        } ?: return null
    }

}
