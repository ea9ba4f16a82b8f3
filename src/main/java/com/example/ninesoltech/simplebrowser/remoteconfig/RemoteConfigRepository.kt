/*
 * Wraps a FirebaseRemoteConfig instance and exposes it unchanged through a read-only property.
 */
package com.example.ninesoltech.simplebrowser.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigRepository(
    private val remoteData: FirebaseRemoteConfig,
) {
    val firebaseRemoteConfig get() = remoteData
}
