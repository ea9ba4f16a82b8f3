/*
 * Starts the global Koin container with the application context, Android logging and the
 * dependency module.
 */
package com.example.alldocumentviewer.di

import com.example.alldocumentviewer.MyApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules

class InitKoin(var context: MyApplication) {

    fun load() {
        // Calling load twice throws, since Koin starts only once.
        GlobalContext.startKoin {
            androidContext(context)
            androidLogger()
            loadKoinModules(listOf(diModule))
        }
    }

}
