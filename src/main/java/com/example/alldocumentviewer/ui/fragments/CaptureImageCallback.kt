/*
 * Handles an image the scanner has just captured, using the flags, lists and views held by the
 * ScannerFragment it is given. A retake sends the item straight back. Otherwise the selected
 * module decides what happens: Docs either collects the image or opens the crop screen, IDCard
 * builds an ID card model, and Books decodes the image in the background before updating the UI.
 * Any other module is ignored.
 */
package com.example.alldocumentviewer.ui.fragments

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.getBitmapFromPath
import com.example.alldocumentviewer.scanner.CamModuleType
import com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashStatusEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaptureImageCallback(
    private val fragment: ScannerFragment,
    private val context: Context
) : Function1<HomeModel, Unit> {

    /**
     * Implements Function1 so the instance can be passed wherever a (HomeModel) -> Unit capture
     * callback is expected.
     */
    override fun invoke(data: HomeModel) {
        with(fragment.binding) {
            // The torch is switched off only in AutoFlash mode; other flash modes leave it as it
            // is.
            if (fragment.camViewModel.flashMenuItem.type == FlashStatusEnum.AutoFlash)
                fragment.camViewModel.turnOffTorch()

            // The retake check comes before the module check, so a retaken image never reaches the
            // lists or the preview views.
            if (fragment.retake) {
                fragment.sendBackToContentActivity(data)
            } else {
                when (fragment.selectedModule) {
                    CamModuleType.Docs -> {
                        multiProgressBar.visibility = View.GONE
                        if (fragment.isMultipleFiles) {
                            // In multi-file mode the item is added to the fragment's list, and the
                            // thumbnail shows this newest capture.
                            fragment.imagesUriList.add(data)

                            Glide.with(context).load(data.docFile?.path).into(circleImage)
                            fragment.setImageSizeText()

                            fragment.hideViews()
                            forwardLayout.visibility = View.VISIBLE
                            txtBack.visibility = View.VISIBLE

                        } else {
                            // If docFile or its path is null, no crop screen is launched and
                            // nothing else happens.
                            data.docFile?.path?.let { path ->
                                fragment.launchCropActivity(path)
                            }
                        }
                    }

                    CamModuleType.IDCard -> {
                        multiProgressBar.visibility = View.GONE
                        fragment.createIdCardModel(data)
                    }

                    CamModuleType.Books -> {
                        fragment.showProgressDialog()
                        // Next stays disabled until the background decode finishes and the
                        // main-thread block turns it back on.
                        imgNext.isEnabled = false
                        bookLayout.root.visibility = View.VISIBLE
                        forwardLayout.visibility = View.VISIBLE
                        txtBack.visibility = View.VISIBLE

                        // The job runs in the view lifecycle scope, so it is cancelled if the
                        // fragment's view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            data.docFile?.path?.let { path ->
                                val bitmap = getBitmapFromPath(path)
                                // If the bitmap cannot be decoded, nothing is added, but the
                                // dialog and views are still restored below.
                                bitmap?.let {
                                    fragment.addBitmapToList(it)
                                }
                            }
                            // Dialog and view updates need the main thread, so the work switches
                            // back to it here.
                            withContext(Dispatchers.Main) {
                                fragment.dismissProgressDialog()
                                // The isNotEmpty check prevents reading index -1; with three items
                                // the thumbnail loads index 2.
                                if (fragment.imagesUriList.isNotEmpty())
                                    Glide.with(context)
                                        .load(fragment.imagesUriList[fragment.imagesUriList.size - 1].docFile?.path)
                                        .into(circleImage)
                                fragment.setImageSizeText()
                                fragment.hideViews()
                                imgNext.isEnabled = true
                                bookLayout.root.visibility = View.VISIBLE
                                forwardLayout.visibility = View.VISIBLE
                                txtBack.visibility = View.VISIBLE

                            }
                        }


                    }

                    else -> {

                    }
                }
            }
        }
    }

}
