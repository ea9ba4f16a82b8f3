// Stand-in for Firebase Remote Config (not served): keeps the in-app defaults and answers from them.
// There is no server, so fetchAndActivate() fails and the defaults stay the active values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private val defaults = mutableMapOf<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IllegalStateException("Remote Config has no server to fetch from; the defaults stay active."))

    fun getString(key: String): String = defaults[key] ?: DEFAULT_VALUE_FOR_STRING

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
