package com.example.alldocumentviewer.services

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.example.alldocumentviewer.other.getProgressPercentage
import com.example.alldocumentviewer.other.scanMediaFile
import com.example.alldocumentviewer.ui.fragments.WordToPdfFragment
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Downloads one converted file per start through DownloadManager, reports progress to
 * WordToPdfFragment.convertFileListener and stops once every enqueued download has finished.
 */
class DownloadFileService : Service() {
    /**
     * Only broadcasts whose ID is in this list are handled, and progress polling follows just its
     * first entry.
     */
    private val downloaderIds = ArrayList<Long>()
    private var fileURL: String = ""
    private var fileExtension: String = ""
    private var downloadManager: DownloadManager? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context?, intent: Intent?) {
            // Get the download ID from the intent extras
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            // Check if the completed download ID matches any of the IDs in downloaderIds
            if (downloaderIds.contains(downloadId)) {
                // Remove the completed download ID from the list
                downloaderIds.remove(downloadId ?: 0)
                if (downloaderIds.isEmpty()) stopSelf() // Stop the service once no download is left

                // Log the completion
                Log.e("Task*", "DONE")
                if (ctxt != null) {
                    ctxt.scanMediaFile(this@DownloadFileService.getPackageFolderPath())
                }

                // The broadcast comes for a failed download too: only a successful one is completed
                val succeeded = downloadManager?.query(DownloadManager.Query().setFilterById(downloadId ?: 0))?.use {
                    // moveToFirst is false when the ID is no longer known to DownloadManager, so
                    // that case is reported as a failure.
                    it.moveToFirst() && it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                }
                // succeeded is null when downloadManager is null, which also takes the failure
                // branch.
                if (succeeded == true) WordToPdfFragment.convertFileListener?.onDownloadCompleted()
                else WordToPdfFragment.convertFileListener?.onConversionFailed("Something went wrong, Please try again!")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Register the receiver to listen for download completion events
        // DOWNLOAD_COMPLETE is sent by the DownloadManager provider (another uid): exported, or it never arrives
        ContextCompat.registerReceiver(this, onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null // Binding is not supported for this service
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Retrieve file URL and extension from the intent
        fileURL = intent?.getStringExtra("FileURL") ?: ""
        fileExtension = intent?.getStringExtra("FileExtension") ?: ""

        // Get the DownloadManager system service
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        // Parse the file URL
        val uri = Uri.parse(fileURL.replace("\\", "").trim())

        // Generate a unique filename based on the current timestamp
        val timeStamp: String = System.currentTimeMillis().toString()
        // For example, timestamp 1712345678901 and extension "pdf" give
        // "Converted_1712345678901.pdf"; an empty extension leaves a trailing dot.
        val fileName = "Converted_$timeStamp." + fileExtension

        // Request throws IllegalArgumentException for a non-http(s) URI, including the empty one
        // left by a sticky restart with a null intent.
        try {
            // Create a request to download the file
            val request = DownloadManager.Request(uri)
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            // Allowed on Wi-Fi or mobile data, but not while roaming.
            request.setAllowedOverRoaming(false)
            request.setTitle(timeStamp)
            request.setDescription("File Downloading")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            // App-specific external storage, so no storage permission is needed to write here.
            request.setDestinationInExternalFilesDir(
                this, "MyCreation", fileName
            )
            // Enqueue the download request
            val downloaderId = downloadManager?.enqueue(request) ?: -1

            // Add the downloader ID to the list
            downloaderIds.add(downloaderId)

            // Start tracking the download progress
            downloadStarted()
        } catch (e: Exception) {
            // Handle download errors
            WordToPdfFragment.convertFileListener?.onConversionFailed("Error: ${e.message}")
            // An earlier download may still be running, so the service stops only when none is
            // tracked.
            if (downloaderIds.isEmpty()) stopSelf()
        }
        return START_STICKY // Allow the service to be restarted if killed
    }

    // Function to track the download progress
    private fun downloadStarted() {
        // Notify the listener that the download has started
        WordToPdfFragment.convertFileListener?.downloadProgressUpdate(0)

        // Cancel any previous timer task and timer
        timerTask?.cancel()
        // Cancelling first keeps a single poller running when several starts arrive.
        timer?.cancel()

        // Timer runs on its own background thread, so listener calls are posted to Main below.
        timer = Timer().apply {
            // Start the timer with an initial delay of 100ms and a repeat interval of 500ms
            schedule(object : TimerTask() {
                override fun run() {
                    updateDownloadProgress()
                }
            }, 100, 500)
        }
    }

    // Function to update the download progress
    private fun updateDownloadProgress() {
        // An uncaught exception in a TimerTask would kill the Timer thread and end all polling, so
        // errors are swallowed here.
        try {
            if (downloaderIds.isNotEmpty()) {
                // Query the download status
                val query = DownloadManager.Query().setFilterById(downloaderIds[0])
                downloadManager?.let { manager ->
                    val cursor = manager.query(query)
                    if (cursor != null && cursor.moveToFirst()) {
                        val downloadedBytes =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        // DownloadManager reports -1 here until the server's size is known.
                        val totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                        // Launch a coroutine to update the progress on the main thread
                        CoroutineScope(Dispatchers.Main).launch {
                            WordToPdfFragment.convertFileListener?.downloadProgressUpdate(
                                getProgressPercentage(
                                    downloadedBytes, totalBytes
                                )
                            )
                        }
                    }
                    // Closed even when moveToFirst fails, so no cursor leaks each 500 ms tick.
                    cursor?.close()
                }
            }
        } catch (_: Exception) {
            // Errors while querying the download progress are ignored
        }
    }

    override fun onDestroy() {
        // Cancel the timer task and timer when the service is destroyed
        timerTask?.cancel()
        // Without this the timer thread would keep polling after the service is gone.
        timer?.cancel()
        super.onDestroy()
        // Unregister the receiver
        unregisterReceiver(onComplete)
    }
}
