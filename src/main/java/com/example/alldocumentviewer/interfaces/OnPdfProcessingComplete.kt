/*
 * PDF processing callbacks: start (name, extension), progress, error reason, and completion with a
 * download URL and extension.
 */
package com.example.alldocumentviewer.interfaces

interface OnPdfProcessingComplete {
    fun pdfProcessingComplete(downloadUrl: String, fileExtension: String)
    fun pdfProcessingStart(filename: String, fileExtension: String)
    fun onError(errorReason: String)
    fun onProgressSent(value: Int)
}
