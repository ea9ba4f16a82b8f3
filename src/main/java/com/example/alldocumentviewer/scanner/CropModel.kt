/*
 * Parcelable pair of a Uri and a file path, written to the parcel as uri then path and read back
 * in that same order. Equality and hash use only the uri, so two models with the same uri and
 * different paths count as equal.
 */
package com.example.alldocumentviewer.scanner

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class CropModel(var uri: Uri?, var absolutePath: String) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CropModel::class.java.classLoader),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(absolutePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Equality considers only the uri
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CropModel
        if (uri != other.uri) return false
        return true
    }

    override fun hashCode(): Int {
        // A null uri hashes to 0, and equal uris give equal hashes, matching equals.
        return (uri?.hashCode() ?: 0) * 31
    }

    companion object CREATOR : Parcelable.Creator<CropModel> {
        override fun createFromParcel(parcel: Parcel): CropModel {
            return CropModel(parcel)
        }

        override fun newArray(size: Int): Array<CropModel?> {
            return arrayOfNulls(size)
        }
    }
}
