// Stand-in for the AdMob SDK (not served): an ad request and its network extras.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor(private val networkExtras: Map<Class<*>, Bundle>) {

    fun getNetworkExtrasBundle(adapterClass: Class<*>): Bundle? = networkExtras[adapterClass]

    class Builder {
        private val networkExtras = mutableMapOf<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder {
            this.networkExtras[adapterClass] = networkExtras
            return this
        }

        fun build(): AdRequest = AdRequest(networkExtras.toMap())
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
