/*
 * Parcelable record for a named group of HomeModel files, with type defaulting to the Header enum
 * name. writeToParcel and the Parcel constructor must agree field by field. The order is four
 * strings (name, type, path, date), the page count, the list size followed by each HomeModel, then
 * the id. Adding a field means changing both sides at the same position. Equality and hash cover
 * every field including fileList, so two groups differing only in their files are unequal.
 */
package com.example.alldocumentviewer.scanner

import android.os.Parcel
import android.os.Parcelable
import com.example.alldocumentviewer.models.HomeModel

data class FileGroupModel(

    var name: String = "",
    var type: String = CamModuleType.Header.name,
    var path: String = "",
    var date: String = "",
    var numOfPages: Int = 0,
    var fileList: ArrayList<HomeModel> = arrayListOf(),
    var id: Int = 0,

    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        ArrayList<HomeModel>().apply {
            // The count written before the elements says how many HomeModel payloads follow. Each
            // is rebuilt with HomeModel's parcel creator, which must read what
            // HomeModel.writeToParcel writes.
            repeat(parcel.readInt()) {
                add(kotlinx.parcelize.parcelableCreator<HomeModel>().createFromParcel(parcel))
            }
        },
        parcel.readInt()
    ) {
    }

    /**
     * fileList prints through each HomeModel's own toString.
     */
    override fun toString(): String {
        return "id: $id, name: $name, type: $type," +
                " path: $path, date: $date, numOfPages: $numOfPages, fileList: $fileList"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(path)
        parcel.writeString(date)
        parcel.writeInt(numOfPages)
        // For three files this writes the int 3 and then three HomeModel payloads back to back.
        parcel.writeInt(fileList.size)
        fileList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The id comes after the whole list, so the constructor's final readInt is only correct
        // once every list element has been consumed.
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is FileGroupModel) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (path != other.path) return false
        if (date != other.date) return false
        if (numOfPages != other.numOfPages) return false
        if (fileList != other.fileList) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Folds the same fields equals compares, each step multiplying by 31, so equal groups hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + numOfPages
        result = 31 * result + fileList.hashCode()
        result = 31 * result + id
        return result
    }

    companion object CREATOR : Parcelable.Creator<FileGroupModel> {
        override fun createFromParcel(parcel: Parcel): FileGroupModel {
            return FileGroupModel(parcel)
        }

        override fun newArray(size: Int): Array<FileGroupModel?> {
            return arrayOfNulls(size)
        }
    }
}
