// Stand-in for the AdMob SDK (not served): initialization completes at once (there are no adapters)
// and keeps the request configuration.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private var requestConfiguration = RequestConfiguration.Builder().build()

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus()) }
    }

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
        this.requestConfiguration = requestConfiguration
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration
}
