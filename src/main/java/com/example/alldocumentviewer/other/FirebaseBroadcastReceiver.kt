/*
 * Saves the "title" and "body" extras of each received broadcast into the default PowerPreference
 * file and sets NEW_NOTIFICATION to true so later code can show them; an intent with no extras
 * writes nothing.
 */
package com.example.alldocumentviewer.other

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.preference.PowerPreference

class FirebaseBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        intent.extras?.let { bundle ->
            val title = bundle.getString("title")
            val body = bundle.getString("body")

            PowerPreference.getDefaultFile().setString("NOTIFICATION_TITLE",title)
            PowerPreference.getDefaultFile().setString("NOTIFICATION_BODY",body)

            Log.d("notifications","${title} ${body}")



            // The flag is set after both strings so that whatever reads it finds them already
            // stored.
            PowerPreference.getDefaultFile().setBoolean("NEW_NOTIFICATION",true)

        }
    }
}
