package com.example.alldocumentviewer.other

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale

// Dashboard toolbar: title string resource and visibility of the notification button,
// written by the fragments (MainFragment, handleToolbarVisibility), observed by DashboardActivity
val _toolbarIcon = MutableLiveData<Int>()
val toolbarImageResId: LiveData<Int> = _toolbarIcon

val _handleVisiblity = MutableLiveData<Int>()
val handleVisibility: LiveData<Int> = _handleVisiblity

// false while the app itself opens another app (share, store, picker...), so no app open ad is shown on return
var showAppOpenAd = true
var isImagePickerInProgress = false

// bitmaps handed between the scanner screens (crop, effects, signature)
var original: Bitmap? = null
var resultedBitmap: Bitmap? = null
var signatureDrawable: Drawable? = null

// owner password of the PDFs the app encrypts (iText), also used to open them
val masterKey: ByteArray = "AllDocumentViewerMasterKey".toByteArray()

// speech engine of the reader, when one is running; stopped by backAndPause
var textToSpeech: TextToSpeech? = null

// voice search: the recognized text comes back in RecognizerIntent.EXTRA_RESULTS
fun Activity.onMicClick(launcher: ActivityResultLauncher<Intent>) {
    // Free-form model, with the device locale passed as a language tag such as "en-US".
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak to search")
    }
    // launch throws ActivityNotFoundException when no speech recognizer is installed; a toast is
    // shown instead.
    try {
        launcher.launch(intent)
    } catch (e: ActivityNotFoundException) {
        displayToast("Voice search is not available on this device")
    }
}

// shows the icons of the menu items
fun setForceShowIcon(popup: PopupMenu) {
    // Any reflection failure, such as a missing field or method, is only printed, and the menu
    // shows without icons.
    try {
        // From API 29 PopupMenu has setForceShowIcon. Older versions reach the helper behind the
        // private mPopup field by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popup.setForceShowIcon(true)
        } else {
            val field = PopupMenu::class.java.getDeclaredField("mPopup")
            field.isAccessible = true
            val helper = field.get(popup)
            helper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                .invoke(helper, true)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
