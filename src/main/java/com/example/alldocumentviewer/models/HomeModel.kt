/*
 * Parcelable file entry with a view type and selection flag.
 */
package com.example.alldocumentviewer.models

import android.os.Parcelable
import com.example.alldocumentviewer.scanner.CamModuleType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class HomeModel(
    var docFile : File? = null,
    var viewType: Int = 0,
    var isSelected: Boolean = false ) : Parcelable {
    /**
     * Not written to the parcel, so a restored copy has type CamModuleType.FILE again.
     */
    @IgnoredOnParcel
    var type = CamModuleType.FILE

    override fun toString(): String {
        // A null docFile prints as "null - null".
        return docFile?.name + " - " + docFile?.path
    }
}
