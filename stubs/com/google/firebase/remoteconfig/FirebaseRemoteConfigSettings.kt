// Stand-in for Firebase Remote Config (not served): the fetch settings.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {

    class Builder {
        // There is no server to fetch from, so the interval is not kept.
        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = this

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}
