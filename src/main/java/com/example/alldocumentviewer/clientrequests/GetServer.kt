/*
 * Gson model of the lookup reply, holding the server address and task id.
 */
package com.example.alldocumentviewer.clientrequests

import com.google.gson.annotations.SerializedName

data class GetServer(
    @SerializedName("server")
    val server: String,
    @SerializedName("task")
    val task: String
)
