// Stand-in for the AdMob SDK (not served): an ad request; its network extras are taken and not kept,
// as every load fails with a no-fill.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor() {

    class Builder {
        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder = this

        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
