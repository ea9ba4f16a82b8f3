// Stand-in for the AdMob SDK (not served): request configuration (test device ids, taken and not kept).
package com.google.android.gms.ads

class RequestConfiguration private constructor() {

    class Builder {
        fun setTestDeviceIds(testDeviceIds: List<String>?): Builder = this

        fun build(): RequestConfiguration = RequestConfiguration()
    }
}
