/*
 * Carries the single fileType navigation argument for the merge screen, converting it to and from
 * a Bundle or a SavedStateHandle under the same "fileType" key. Both readers treat a missing key
 * as an empty string but throw when the key is present with a null value, so a round trip through
 * either form yields an equal object.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MergePdfFragmentArgs(val fileType: String = "") : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("fileType", this.fileType)

        return result
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fileType", this.fileType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MergePdfFragmentArgs {
            val string: String
            // Sets the class loader before reading, so any parceled values in the bundle unpack
            // with this class's loader.
            bundle.classLoader = MergePdfFragmentArgs::class.java.classLoader
            if (bundle.containsKey("fileType")) {
                string = bundle.getString("fileType")
                    ?: throw IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.")
            } else {
                // An absent key falls back to the same empty default the constructor declares; the
                // SavedStateHandle reader does the same.
                string = ""
            }
            return MergePdfFragmentArgs(string)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MergePdfFragmentArgs {
            val string: String
            if (savedStateHandle.contains("fileType")) {
                string = savedStateHandle.get<String>("fileType")
                    ?: throw IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value")
            } else {
                string = ""
            }
            return MergePdfFragmentArgs(string)
        }
    }
}
