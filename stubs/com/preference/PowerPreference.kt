// Stand-in for the PowerPreference library (not served): typed access to the default
// SharedPreferences file, through the context that PreferenceProvider receives at start-up.
package com.preference

import android.content.Context
import android.content.SharedPreferences
import com.preference.provider.PreferenceProvider

object PowerPreference {
    @JvmStatic
    fun getDefaultFile(): Preference {
        val context = checkNotNull(PreferenceProvider.context) { "PowerPreference: PreferenceProvider has not been created (declare it in the manifest)" }
        return Preference(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
    }
}

class Preference(private val prefs: SharedPreferences) {

    fun getString(key: String, defaultValue: String = ""): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun setString(key: String, value: String?): Preference = apply { prefs.edit().putString(key, value).apply() }

    fun setInt(key: String, value: Int): Preference = apply { prefs.edit().putInt(key, value).apply() }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    fun setBoolean(key: String, value: Boolean): Preference = apply { prefs.edit().putBoolean(key, value).apply() }
}
