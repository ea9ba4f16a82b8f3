/*
 * On process start, keeps the Application in a static field for app-wide access, then runs
 * InitKoin's load.
 */
package com.example.alldocumentviewer

import android.app.Application
import com.example.alldocumentviewer.di.InitKoin

class MyApplication : Application() {

    companion object {
        var newContext: Application? = null
    }

    override fun onCreate() {
        super.onCreate()
        newContext = this
        InitKoin(this).load()
    }

}
