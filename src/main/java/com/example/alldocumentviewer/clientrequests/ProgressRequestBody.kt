/*
 * A request body that streams a file in 2048-byte chunks and reports progress on the main thread.
 * writeTo posts a progress update after each chunk, then posts onFinish on success. On an I/O
 * error it posts onError instead and rethrows the error.
 */
package com.example.alldocumentviewer.clientrequests

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val callbacks: UploadCallbacks
) : RequestBody() {

    interface UploadCallbacks {
        fun onProgressUpdate(percentage: Int)
        fun onError()
        fun onFinish()
    }

    /**
     * Callbacks are posted through this main-looper Handler, so listeners may touch views even
     * though writeTo runs on OkHttp's thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded = 0L
        try {
            FileInputStream(file).use { input ->
                var read = input.read(buffer)
                while (read != -1) {
                    sink.write(buffer, 0, read)
                    uploaded += read
                    // Multiplying before dividing keeps integer precision. For example, 2048 of
                    // 5000 bytes gives 40. The zero check avoids dividing by zero.
                    val percentage = if (fileLength > 0) (100 * uploaded / fileLength).toInt() else 100
                    handler.post { callbacks.onProgressUpdate(percentage) }
                    read = input.read(buffer)
                }
            }
        } catch (e: IOException) {
            handler.post { callbacks.onError() }
            // Rethrowing makes OkHttp fail the call, and onFinish is then never posted.
            throw e
        }
        handler.post { callbacks.onFinish() }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
