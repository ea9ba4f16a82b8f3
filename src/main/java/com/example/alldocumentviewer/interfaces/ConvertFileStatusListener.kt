/*
 * Callbacks for a conversion: failure text, upload and download percentages, and download
 * completion.
 */
package com.example.alldocumentviewer.interfaces

interface ConvertFileStatusListener {
    fun onConversionFailed(error: String)
    fun downloadProgressUpdate(percentage: Int)
    fun uploadProgressUpdate(percentage: Int)
    fun onDownloadCompleted()
}
