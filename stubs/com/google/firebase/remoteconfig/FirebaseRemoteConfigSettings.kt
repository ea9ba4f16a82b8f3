// Stand-in for Firebase Remote Config (not served): the fetch settings.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            require(duration >= 0) { "Minimum interval between fetches has to be a non-negative number. $duration is an invalid argument" }
            minimumFetchIntervalInSeconds = duration
            return this
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
