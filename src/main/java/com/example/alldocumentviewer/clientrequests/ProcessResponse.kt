/*
 * Holds the JSON reply of a processing call, which Gson fills by the SerializedName keys, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the seven fields in the same order and with the same types. If either
 * side changes alone, values land in the wrong fields.
 */
package com.example.alldocumentviewer.clientrequests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProcessResponse(@field:SerializedName("download_filename")
                           val download_filename: String,
                           @field:SerializedName("filesize")
                           val filesize: Int,
                           @field:SerializedName("output_filesize")
                           val output_filesize: Int,
                           @field:SerializedName("output_filenumber")
                           val output_filenumber: Int,
                           @field:SerializedName("output_extensions")
                           val output_extensions: String,
                           @field:SerializedName("timer")
                           val timer: Double,
                           @field:SerializedName("status")
                           val status: String): Parcelable {

    /**
     * Reads the fields back in the exact order writeToParcel writes them; if any of the three
     * strings reads back as null, its !! throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(download_filename)
        parcel.writeInt(filesize)
        parcel.writeInt(output_filesize)
        parcel.writeInt(output_filenumber)
        parcel.writeString(output_extensions)
        parcel.writeDouble(timer)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild the object; newArray only
     * allocates null slots.
     */
    companion object CREATOR : Parcelable.Creator<ProcessResponse> {
        override fun createFromParcel(parcel: Parcel): ProcessResponse {
            return ProcessResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProcessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
