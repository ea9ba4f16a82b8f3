// Stand-in for the Localization library's LocalizationActivity (not served): an AppCompatActivity
// that runs in the saved language; setLanguage saves a new one and recreates the activity.
package com.akexorcist.localizationactivity.ui

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

abstract class LocalizationActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val locale = savedLocale(newBase)
        if (locale == null) {
            super.attachBaseContext(newBase)
        } else {
            Locale.setDefault(locale)
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(locale)
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        }
    }

    fun setLanguage(language: String) = setLanguage(Locale.forLanguageTag(language.replace('_', '-')))

    fun setLanguage(locale: Locale) {
        if (locale == getCurrentLanguage()) return
        preferences(this).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply()
        recreate()
    }

    fun getCurrentLanguage(): Locale = savedLocale(this) ?: resources.configuration.locales[0]

    private companion object {
        const val PREFERENCES = "localization_activity"
        const val KEY_LANGUAGE = "language"

        fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

        fun savedLocale(context: Context): Locale? =
            preferences(context).getString(KEY_LANGUAGE, null)?.let { Locale.forLanguageTag(it) }
    }
}
