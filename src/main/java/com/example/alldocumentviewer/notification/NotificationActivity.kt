/*
 * Shows the saved notification title and body, or an empty-state icon when both are blank.
 */
package com.example.alldocumentviewer.notification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.alldocumentviewer.R
import com.preference.PowerPreference

// Last notification received (saved by FirebaseBroadcastReceiver); opening it marks it as read
class NotificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        val preferences = PowerPreference.getDefaultFile()
        val title = preferences.getString("NOTIFICATION_TITLE")
        val body = preferences.getString("NOTIFICATION_BODY")
        // The unread flag is cleared as soon as the screen opens, even when there is nothing to
        // show.
        preferences.setBoolean("NEW_NOTIFICATION", false)

        val card = findViewById<View>(R.id.cv_notification)
        val empty = findViewById<ImageView>(R.id.noNotificationIcon)
        // The card is hidden only when both are blank. With just one blank, the card is kept and
        // shows that field empty.
        if (title.isBlank() && body.isBlank()) {
            card.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.notificationTitle).text = title
            findViewById<TextView>(R.id.notificationBody).text = body
        }

        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
    }
}
