/*
 * Runs one file conversion as a foreground service: the start intent supplies FileName, FilePath
 * and ConvertTo, a progress notification is shown, and the work is handed to ConvertApi with this
 * service as its OnPdfProcessingComplete callback. Progress callbacks refresh both the
 * notification and WordToPdfFragment's listener. On success the result URL and extension are
 * passed to DownloadFileService and this service stops; on error the failure goes to the listener
 * and it also stops. The companion flag isInProgress is state shared with the DOWNLOAD_COMPLETE
 * receiver, which stops the service only while the flag is false. updateNotification must run
 * before any progress callback, since it creates the builder those callbacks reuse.
 */
package com.example.alldocumentviewer.services

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.clientrequests.ConvertApi
import com.example.alldocumentviewer.interfaces.OnPdfProcessingComplete
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.example.alldocumentviewer.ui.fragments.WordToPdfFragment

class UploadingFileService : Service(), OnPdfProcessingComplete {

    private var notificationId: Int = 0

    private var lastProgress = 0

    private var fileName: String = ""
    private var filePath: String = ""
    private var convertTo: String = ""

    private var convertApi: ConvertApi? = null

    companion object {
        /**
         * Shared by every instance through the companion: set true when a start command or
         * processing begins, false on completion, error or destroy.
         */
        var isInProgress = false
    }

    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notification: Notification? = null

    private val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context?, intent: Intent?) {
            // A download finishing while a conversion is running belongs to an earlier job, so
            // only a broadcast arriving with the flag cleared stops the service.
            if (isInProgress) return // the download of an earlier conversion: this upload goes on
            isInProgress = false
            stopSelf() // Stop the service

            // Log the completion
            Log.e("Task*", "DONE")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // DOWNLOAD_COMPLETE is sent by the DownloadManager provider (another uid): exported, or it never arrives
        ContextCompat.registerReceiver(this, onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Also assigns notificationManager, so on versions below O, where this is not called, the
     * manager stays null and every notify call here is skipped.
     */
    private fun createNotificationChannel(): String {
        val channelId = "uploading"
        val notificationChannel = NotificationChannel(
            channelId, getString(R.string.uploading), NotificationManager.IMPORTANCE_LOW
        )
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager?.createNotificationChannel(notificationChannel)
        return channelId
    }


    private fun generateId(): Int {
        // Keeps only the low 32 bits of the millisecond clock, so the id can be negative, and
        // starts in different milliseconds get different notification ids.
        return System.currentTimeMillis().toInt()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        fileName = intent?.getStringExtra("FileName") ?: ""
        filePath = intent?.getStringExtra("FilePath") ?: ""
        convertTo = intent?.getStringExtra("ConvertTo") ?: ""
        Log.d("UploadFileService:", "$fileName | $filePath | $convertTo")
        notificationId = generateId()
        isInProgress = true
        // Resets the throttle in onProgressSent so a new job's progress counts from 0 again.
        lastProgress = 0
        // Must precede startPdfProcessing so notificationBuilder exists when the first progress
        // callback arrives.
        updateNotification()
        convertApi = ConvertApi(this)
        convertApi?.startPdfProcessing(filePath, fileName, convertTo, this)
        return START_STICKY
    }

    private fun updateNotification() {
        notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a notification channel if on Android Oreo or higher
            val channelId = createNotificationChannel()
            NotificationCompat.Builder(this, channelId)
        } else {
            // Use the default notification builder if on lower versions
            NotificationCompat.Builder(this)
        }
        val notificationIntent = Intent(this, DashboardActivity::class.java)
        // Tapping the notification opens DashboardActivity; pendingFlag lets a later start replace
        // the extras of the same request code 0.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent, pendingFlag
        )
        notification = notificationBuilder?.setOngoing(true)?.setContentTitle(getText(R.string.app_name))?.setContentText("0%")
            ?.setSmallIcon(R.drawable.app_icon_round)?.setPriority(Notification.PRIORITY_MAX)?.setContentIntent(pendingIntent)
            ?.setProgress(100, 0, false)?.setCategory(
                Notification.CATEGORY_SERVICE
            )?.build()
        // Promotes the service to the foreground with the 0% notification, tied to the id
        // generated for this start.
        notification?.let { startForeground(notificationId, it) }
        notificationManager?.notify(notificationId, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        isInProgress = false
        unregisterReceiver(onComplete)
    }

    override fun pdfProcessingComplete(downloadUrl: String, fileExtension: String) {
        // Cleared before handing off, so the DOWNLOAD_COMPLETE receiver no longer treats this job
        // as running.
        isInProgress = false
        try {
            val downloadFileIntent = Intent(this, DownloadFileService::class.java)
            downloadFileIntent.putExtra("FileURL", downloadUrl)
            downloadFileIntent.putExtra("FileExtension", fileExtension)
            // A failure to start the download is ignored, and the service stops either way.
            startService(downloadFileIntent)
        } catch (_: Exception) {
        }
        stopSelf()
    }

    override fun pdfProcessingStart(filename: String, fileExtension: String) {
        isInProgress = true
    }

    override fun onError(errorReason: String) {
        isInProgress = false
        WordToPdfFragment.convertFileListener?.onConversionFailed(errorReason)
        stopSelf()
    }

    override fun onProgressSent(value: Int) {
        // The first value at 99 or above switches to an indeterminate "Converting..." bar.
        // Otherwise updates are throttled to jumps of more than 4: from lastProgress 0, value 3 is
        // skipped, 5 is shown, 9 is skipped and 10 is shown. Once lastProgress is 99 or more, the
        // second branch needs a value above 103.
        if (value >= 99 && lastProgress < 99) {
            lastProgress = value
            notificationBuilder?.setContentTitle("Converting...")
            notificationBuilder?.setContentText("$value%")
            notificationBuilder?.setProgress(100, value, true)
            notificationBuilder?.setOngoing(false)
            notificationManager?.notify(
                notificationId,
                notificationBuilder?.build(),
            )
            WordToPdfFragment.convertFileListener?.uploadProgressUpdate(value)
        } else if (lastProgress + 4 < value) {
            lastProgress = value
            notificationBuilder?.setContentText("$value%")
            notificationBuilder?.setProgress(100, value, false)
            notificationBuilder?.setOngoing(false)
            notificationManager?.notify(
                notificationId,
                notificationBuilder?.build(),
            )
            WordToPdfFragment.convertFileListener?.uploadProgressUpdate(value)
        }
    }
}

/**
 * FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and FLAG_UPDATE_CURRENT
 * refreshes the extras of an existing matching intent.
 */
val pendingFlag: Int
    get() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
