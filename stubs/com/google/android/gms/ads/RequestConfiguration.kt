// Stand-in for the AdMob SDK (not served): request configuration (test device ids).
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {

    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(testDeviceIds: List<String>?): Builder {
            this.testDeviceIds = testDeviceIds.orEmpty()
            return this
        }

        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}
