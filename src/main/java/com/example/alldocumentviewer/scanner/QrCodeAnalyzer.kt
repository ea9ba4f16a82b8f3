/*
 * Feeds camera frames to an ML Kit barcode scanner and hands each decoded value to a callback.
 * Scanning runs asynchronously, and each frame is closed only after its scan task completes, on
 * success or failure.
 */
package com.example.alldocumentviewer.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class QrCodeAnalyzer(private val barcodeListener: (String) -> Unit) : ImageAnalysis.Analyzer {

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let { image ->
            val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)

            scanner.process(inputImage).addOnSuccessListener { barcodes ->
                for (barcode in barcodes) {
                    // Called once per barcode found, so one frame can trigger several calls; a
                    // barcode without a raw value is reported as an empty string.
                    barcodeListener.invoke(barcode.rawValue ?: "")
                }
            }.addOnFailureListener {
                // Failures are ignored; the frame is released on completion
            }.addOnCompleteListener {
                imageProxy.close()
            }
        }
    }
}
