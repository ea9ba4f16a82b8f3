/*
 * Start screen that keeps the user here until a privacy-policy checkbox is accepted and storage
 * access is granted, then opens the notification, language-selection or dashboard screen. onCreate
 * picks the theme, starts remote config and loads ads according to config flags. It reads saved
 * preferences and schedules a 4-second check that either finishes the activity or calls
 * showProgress(false). The isPaused flag, set by onPause and onResume, tells that delayed check
 * whether the screen is still in front. The same routing order (notification extra, then first
 * launch, then dashboard) is repeated in handlePermissionAndNext and in the storage-settings
 * result callback.
 */
package com.example.alldocumentviewer.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.example.alldocumentviewer.MyApplication
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.ads.AdOpenApp
import com.example.alldocumentviewer.ads.loadFullScreenAds
import com.example.alldocumentviewer.databinding.ActivityStartBinding
import com.example.alldocumentviewer.localization.AppLocalizationActivity
import com.example.alldocumentviewer.notification.NotificationActivity
import com.example.alldocumentviewer.other.afterDelay
import com.example.alldocumentviewer.other.checkAndRequestPermissions
import com.example.alldocumentviewer.other.hideSystemUI
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.preference.PowerPreference
import kotlin.system.exitProcess

class StartActivity : LocalizationActivity() {

    private val binding by lazy { ActivityStartBinding.inflate(layoutInflater) }
    var isPaused = false
    var currentActivity: Activity? = null
    var privacyPolicyAccepted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dynamic theme on Android 12 and above; setTheme runs before super.onCreate and
        // setContentView so the inflated views pick it up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTheme(R.style.DynamicTheme)
        } else {
            setTheme(R.style.Theme_AllDocumentViewer)
        }

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        currentActivity = this
        // Starts remote config before the flag reads below, which use whatever getRemoteConfig
        // returns for this context at that moment.
        initRemoteConfig()

        Log.d("RemoteConfig", "interstitialid: ${remoteConfigVIewModel.getRemoteConfig(this)?.app_open_id?.value}")
        Log.d("RemoteConfig", "splashnativeid: ${remoteConfigVIewModel.getRemoteConfig(this)?.MainInterstitial?.value}")
        Log.d("RemoteConfig", "mainntiveid: ${remoteConfigVIewModel.getRemoteConfig(this)?.homeListNative?.value}")
        Log.d("RemoteConfig", "historyntiveid: ${remoteConfigVIewModel.getRemoteConfig(this)?.imageToPdfNative?.value}")
        Log.d("RemoteConfig", "bookmarkntiveid: ${remoteConfigVIewModel.getRemoteConfig(this)?.CollapsableBannerAd?.value}")
        val application = MyApplication.newContext as MyApplication
        // An ad is loaded only when the flag's value equals 1; a null config or any other value
        // skips it.
        if (remoteConfigVIewModel.getRemoteConfig(this)?.app_open_id?.value == 1) {
            AdOpenApp(application, getString(R.string.app_open_id))
        }
        if (remoteConfigVIewModel.getRemoteConfig(this)?.MainInterstitial?.value == 1) {
            loadInterstitialAds(getString(R.string.MainInterstitial), true)
        }

        // After 4000 ms: if the activity was paused in the meantime it finishes itself, unless it
        // is already finishing. Otherwise showProgress(false) either moves on straight away for a
        // user who accepted earlier or reveals the start button and checkbox.
        afterDelay(4000) {
            when {
                isPaused -> {
                    Log.d("TESTISpAUSE", "App is Paused:  ______${isPaused}")
                    if (!isFinishing) {
                        Log.d("TESTISpAUSE", "isFinishing:  ______${isFinishing}")
                        this.finish()
                    }
                }

                else -> {
                    showProgress(false)
                    Log.d("TESTISpAUSE", "App is resumed:-------isPaused=  ______${isPaused}")
                }
            }
        }

        val preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        // A missing key reads as true, so a fresh install counts as a first launch; the value goes
        // into the companion field so it outlives this instance.
        isFirstTime = preferences.getBoolean("isFirstLaunch", true)
        // Resets this counter to 1 on every start of this screen.
        PowerPreference.getDefaultFile().setInt("EVEN_CLICKED_COUNT", 1)
        val sharedPreferences: SharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        privacyPolicyAccepted= sharedPreferences.getBoolean("PrivacyPolicyAccepted",false)
        // The checkbox is hidden but still set to checked, because the start button's handler
        // decides by isChecked.
        if (privacyPolicyAccepted) {
            binding.privacyChk.visibility = View.GONE
            binding.privacyText.visibility = View.GONE
            binding.privacyChk.isChecked = true
        }


        // Makes links inside the privacy text react to taps.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        if (privacyPolicyAccepted) binding.nativeAdView.visibility = View.GONE
        // Only a checked state is saved; unchecking leaves the stored acceptance untouched.
        binding.privacyChk.setOnClickListener {
            if (binding.privacyChk.isChecked) {
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putBoolean("PrivacyPolicyAccepted", true)
                editor.apply()
                binding.privacyChk.isChecked = true
            }
        }


        // The button is disabled during the handler and re-enabled at its end. Navigation and
        // permission requests run asynchronously, so it is enabled again right away.
        binding.startButton.setOnClickListener { view ->
            view.isEnabled = false
            if (binding.privacyChk.isChecked) {
                handlePermissionAndNext()
            }else{
                Toast.makeText(this, "please accept privacy policy to continue", Toast.LENGTH_SHORT).show()
            }
            view.isEnabled = true
        }



        getToken()
    }


    /**
     * Routes onward once storage access is in place. A "title" extra on the launching intent marks
     * a start from a notification. Only the first-launch branch finishes this activity; the other
     * targets are opened on top of it.
     */
    private fun handlePermissionAndNext() {
        val bundle = intent.extras
        val openedFromNotification = bundle?.get("title") != null
        Log.d("TEST_TITLE", openedFromNotification.toString())

        // From Android 11 the all-files access check is used; older versions go through
        // checkAndRequestPermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            when {
                checkPermission() -> {
                    when {
                        openedFromNotification -> {
                            val i = Intent(this, NotificationActivity::class.java)

                            startActivity(i)

                        }
                        else -> {
                            when {
                                isFirstTime -> {
                                    val intent = Intent(this, AppLocalizationActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }
                                else -> {
                                    val i = Intent(this, DashboardActivity::class.java)
                                    startActivity(i)

                                }
                            }
                        }
                    }
                }

                else -> {
                    // Opens the system settings screen. The answer arrives in
                    // storageActivityResultLauncher, not here.
                    requestManageIntent()
                }
            }

        } else {
            // When granted is false nothing happens, and the user stays on this screen.
            checkAndRequestPermissions { granted ->
                if (granted) {
                    if (openedFromNotification) {
                        val intent = Intent(this, NotificationActivity::class.java)
                        startActivity(intent)
                    } else if (isFirstTime) {
                        val intent = Intent(this, AppLocalizationActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this, DashboardActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Shows the progress state, then after duration ms calls showProgress(false), which may
     * navigate.
     */
    private fun handleWithDelay(duration: Long) {
        showProgress(true)
        binding.root.postDelayed({
            showProgress(false)
        }, duration)
    }

    /**
     * With show false and the policy already accepted, it navigates instead of changing views.
     * Otherwise it swaps the button and privacy views. The second assignment to animationView
     * decides its final state: visible while showing, gone otherwise.
     */
    private fun showProgress(show: Boolean = true) {
        with(binding) {
            if (privacyPolicyAccepted && !show) {
                handlePermissionAndNext()
            } else {
                startButton.visibility = if (show) View.INVISIBLE else View.VISIBLE
                animationView.visibility = if (!show) View.VISIBLE else View.INVISIBLE
                privacyChk.visibility = if (!show) View.VISIBLE else View.GONE
                privacyText.visibility = if (!show) View.VISIBLE else View.GONE
                animationView.visibility = if (!show) View.GONE else View.VISIBLE
            }
        }
    }


    override fun onPause() {

        super.onPause()
        // Read by the delayed check in onCreate to decide whether to finish.
        isPaused = true
    }


    /**
     * Requests the FCM registration token asynchronously. A failure logs the exception message and
     * returns; success logs only whether the token is non-empty.
     */
    private fun getToken() {


        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.d("test_notifications", "Fetching FCM registration token failed ${task.exception?.message}")
                return@OnCompleteListener
            }

            // Get new FCM registration token; the token itself is kept out of the log
            val token: String = task.result

            Log.d("test-token", "FCM TOKEN received: ${token.isNotEmpty()}")
        })
    }

    private fun checkPermission(): Boolean {
        // This API exists only from Android 11, and the only caller checks the version first.
        return Environment.isExternalStorageManager()
    }


    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. The result object is not read; the grant is queried again,
     * and routing uses the same order as handlePermissionAndNext.
     */
    private val storageActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Log.d("TAG", "storageActivityResultLauncher: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                Log.d("TAG", "storageActivityResultLauncher: Manage External Storage Permission is granted")


                when {
                    intent.extras?.get("title") != null -> startActivity(Intent(this, NotificationActivity::class.java))
                    isFirstTime -> {
                        startActivity(Intent(this, AppLocalizationActivity::class.java))
                        finish()
                    }
                    else -> {
                        startActivity(Intent(this, DashboardActivity::class.java))
                    }
                }

            } else {
                // On denial it only logs, and the user can tap start to be sent to settings again.
                Log.d("TAG", "storageActivityResultLauncher: Manage External Storage Permission is denied....")
            }
        }
    }


    /**
     * Below Android 11 this does nothing.
     */
    private fun requestManageIntent() {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {

            }
            else -> {
                // Tries the per-app settings page first, addressed by a package URI built from
                // this app's package name.
                try {
                    Log.d("TAG", "requestPermission: try")
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    val uri = Uri.fromParts("package", this.packageName, null)
                    intent.data = uri
                    storageActivityResultLauncher.launch(intent)
                } catch (e: Exception) {
                    // If that launch throws, the general all-files access list is opened instead,
                    // without a package URI.
                    Log.e("TAG2", "requestPermission: ", e)
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    storageActivityResultLauncher.launch(intent)
                }
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the whole process exits with status 1.
        exitProcess(1)
    }


    companion object {
        /**
         * Shared through the companion object, so other classes can read it; onCreate refreshes it
         * from preferences.
         */
        var isFirstTime = false
    }


    override fun onResume() {
        super.onResume()
        // Hides the system bars again on every resume.
        window?.let { it.hideSystemUI() }

        // Clearing the flag here lets a later delayed check proceed if the user came back in time.
        isPaused = false

    }


    /**
     * Resolved on first use by RemoteConfigViewModelResolver; the NONE lazy mode skips
     * synchronization.
     */
    private val remoteConfigVIewModel: RemoteConfigVIewModel by lazy(
        LazyThreadSafetyMode.NONE,
        RemoteConfigViewModelResolver(this, null, null, null)
    )

    private fun initRemoteConfig() {
        // The empty observer ties a subscription to this activity's lifecycle without reacting to
        // values.
        remoteConfigVIewModel.remoteConfig.observe(this) {
        }
        remoteConfigVIewModel.getRemoteConfigSplash(this)
    }

    /**
     * The three callbacks are empty, so the ad is loaded with no follow-up action.
     */
    private fun loadInterstitialAds(adsId: String, isRemoteConfig: Boolean) {
        loadFullScreenAds(this, isRemoteConfig, adsId, {

        }, {

        }, {

        })
    }


}
