@file:JvmName("UploadingFileServiceKt")

package com.example.alldocumentviewer.services

import android.app.PendingIntent

val pendingFlag: Int
    get() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
