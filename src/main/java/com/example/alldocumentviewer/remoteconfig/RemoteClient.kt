/*
 * Sets up the Firebase Remote Config singleton with a short fetch interval and in-app defaults. A
 * single config key holds the whole RemoteConfig as one JSON string, which the view model later
 * reads and parses.
 */
package com.example.alldocumentviewer.remoteconfig

import android.content.Context
import com.example.alldocumentviewer.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class RemoteClient {

    /**
     * Each entry serializes as {"value": N}, and every default here is 1.
     */
    data class RemoteConfig(

        @SerializedName("app_open_id")
        val app_open_id: RemoteDefaultVal = RemoteDefaultVal(1),

        @SerializedName("MainInterstitial")
        val MainInterstitial: RemoteDefaultVal = RemoteDefaultVal(1),

        @SerializedName("homeListNative")
        val homeListNative: RemoteDefaultVal = RemoteDefaultVal(1),

        @SerializedName("imageToPdfNative")
        val imageToPdfNative: RemoteDefaultVal = RemoteDefaultVal(1),

        @SerializedName("CollapsableBannerAd")
        val CollapsableBannerAd: RemoteDefaultVal = RemoteDefaultVal(1),
         )

    private lateinit var remoteConfig: FirebaseRemoteConfig
    fun init(context: Context): FirebaseRemoteConfig {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Fetches made within 10 seconds of the last one reuse cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(10).build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Both settings calls are started without being awaited, so the defaults may not be in
        // place yet when the instance is returned.
        remoteConfig.setDefaultsAsync(mapOf(context.getString(R.string.documentviewer) to Gson().toJson(RemoteConfig())))

        return remoteConfig
    }
}
