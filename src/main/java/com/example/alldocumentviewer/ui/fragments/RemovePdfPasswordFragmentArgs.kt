/*
 * Holds the single filetype argument for RemovePdfPasswordFragment and converts it to and from a
 * Bundle or a SavedStateHandle under the key "filetype". Both readers follow one rule: a missing
 * key gives the constructor's default, while a key that is present but holds null throws
 * IllegalArgumentException. So every instance holds a non-null string.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class RemovePdfPasswordFragmentArgs(
    public val filetype: String = ""
) : NavArgs {
    /**
     * Writes under the same key that fromBundle reads, so fromBundle(args.toBundle()) returns an
     * instance equal to args.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("filetype", this.filetype)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("filetype", this.filetype)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RemovePdfPasswordFragmentArgs {
            bundle.setClassLoader(RemovePdfPasswordFragmentArgs::class.java.getClassLoader())
            val __filetype : String?
            if (bundle.containsKey("filetype")) {
                __filetype = bundle.getString("filetype")
                // containsKey is true even for an entry stored as null, so this check tells
                // "passed null" apart from "not passed". For example, putString("filetype", null)
                // throws here, while a bundle without the key returns the default.
                if (__filetype == null) {
                    throw IllegalArgumentException("Argument \"filetype\" is marked as non-null but was passed a null value.")
                }
            } else {
                __filetype = ""
            }
            return RemovePdfPasswordFragmentArgs(__filetype)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RemovePdfPasswordFragmentArgs {
            val __filetype : String?
            if (savedStateHandle.contains("filetype")) {
                // The same present-versus-null rule as fromBundle applies here, so both sources
                // give the same result for the same input.
                __filetype = savedStateHandle["filetype"]
                if (__filetype == null) {
                    throw IllegalArgumentException("Argument \"filetype\" is marked as non-null but was passed a null value")
                }
            } else {
                __filetype = ""
            }
            return RemovePdfPasswordFragmentArgs(__filetype)
        }
    }
}
