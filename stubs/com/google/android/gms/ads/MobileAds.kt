// Stand-in for the AdMob SDK (not served): initialization completes at once (there are no adapters)
// and the request configuration is taken and not kept.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus()) }
    }

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {}
}
