/*
 * Wraps one integer config entry under the JSON key "value", defaulting to 0.
 */
package com.example.alldocumentviewer.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteDefaultVal(
        @SerializedName("value")
        val value: Int = 0
    )
