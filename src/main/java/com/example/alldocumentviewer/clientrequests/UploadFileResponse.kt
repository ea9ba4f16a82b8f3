/*
 * Holds the server's reply to an upload, with Gson mapping server_filename into serverfilename,
 * and makes it Parcelable so it can travel in an Intent or Bundle.
 */
package com.example.alldocumentviewer.clientrequests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadFileResponse(
    @field:SerializedName("server_filename")
    val serverfilename: String,
    @field:SerializedName("scanned")
    val scanned: String): Parcelable {

    /**
     * Reads both strings in the same order that writeToParcel writes them; a null string makes !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverfilename)
        parcel.writeString(scanned)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<UploadFileResponse> {
        override fun createFromParcel(parcel: Parcel): UploadFileResponse {
            return UploadFileResponse(parcel)
        }

        override fun newArray(size: Int): Array<UploadFileResponse?> {
            return arrayOfNulls(size)
        }
    }
}
