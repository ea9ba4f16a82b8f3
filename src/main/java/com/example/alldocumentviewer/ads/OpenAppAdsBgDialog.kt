package com.example.alldocumentviewer.ads

import android.app.Dialog
import android.content.Context
import com.example.alldocumentviewer.R

// Full-screen background shown behind the app open ad while it is on screen.
class OpenAppAdsBgDialog(context: Context) : Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen) {

    init {
        setContentView(R.layout.dialog_open_app_ads_bg)
        setCancelable(false)
    }
}
