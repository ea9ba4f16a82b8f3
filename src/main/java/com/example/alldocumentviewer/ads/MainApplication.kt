/*
 * Publishes the running Application through a companion field, which stays null until onCreate
 * assigns it.
 */
package com.example.alldocumentviewer.ads

import android.app.Application

class MainApplication : Application() {

    companion object {
        var newContext: Application? = null
    }

    override fun onCreate() {
        super.onCreate()
        newContext = this
    }

}
