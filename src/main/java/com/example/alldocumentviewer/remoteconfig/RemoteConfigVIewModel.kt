/*
 * Reads the Remote Config JSON entry and turns it into a RemoteClient.RemoteConfig. It either
 * fetches fresh values and publishes them through LiveData, or parses whatever values are
 * currently active. Both paths read the same string-resource key and parse it with Gson, so the
 * JSON shape must match the data class.
 */
package com.example.alldocumentviewer.remoteconfig

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.example.alldocumentviewer.R
import com.example.ninesoltech.simplebrowser.remoteconfig.RemoteConfigRepository
import com.google.gson.Gson

class RemoteConfigVIewModel(
    application: Application,
    private val repository: RemoteConfigRepository
) : AndroidViewModel(application) {


        private val TAG = "RemoteViewModel"
        /**
         * Set only after a successful fetch and activate, and left unchanged when that fails.
         */
        var remoteConfig: MutableLiveData<RemoteClient.RemoteConfig?> = MutableLiveData()

        fun getRemoteConfigSplash(context: Context) {
            repository.firebaseRemoteConfig
                .fetchAndActivate()
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        this.remoteConfig.value =
                            Gson().fromJson(
                                repository.firebaseRemoteConfig
                                    .getString(context.getString(R.string.documentviewer)),
                                RemoteClient.RemoteConfig::class.java
                            )

                        Log.i(TAG, "getRemoteConfigSplash: ${remoteConfig.value}")
                    }
                }
                .addOnFailureListener {
                    // Failures are only logged, and the LiveData keeps its previous value.
                    Log.i(TAG, "getRemoteConfigSplash: ${it.message}")
                }
        }

        /**
         * Returns the active or default values at once, without fetching.
         */
        fun getRemoteConfig(context: Context): RemoteClient.RemoteConfig {
            return Gson().fromJson(
                repository.firebaseRemoteConfig
                    .getString(context.getString(R.string.documentviewer)),
                RemoteClient.RemoteConfig::class.java
            )
        }



}
