/*
 * Keeps one integer position in the private preference file MyPreferences. Saving goes through
 * apply(), so the write finishes in the background. Reading returns 0 when nothing has been saved
 * yet.
 */
package com.example.alldocumentviewer.other

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesManager {

    private const val PREFERENCE_NAME = "MyPreferences"
    const val SELECTED_POSITION_KEY = "SelectedPosition"

    fun saveSelectedPosition(context: Context, position: Int) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().putInt(SELECTED_POSITION_KEY, position).apply()
    }

    fun getSelectedPosition(context: Context): Int {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(SELECTED_POSITION_KEY, 0)

    }
}
