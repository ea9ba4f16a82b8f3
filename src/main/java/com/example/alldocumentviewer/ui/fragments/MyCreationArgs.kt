/*
 * Carries one string navigation argument, mergedFilePath, and converts it to and from a Bundle or
 * a SavedStateHandle under the same key. Both readers fall back to an empty string when the key is
 * absent, but throw when the key is present with a null value.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MyCreationArgs(val mergedFilePath : String = "") : NavArgs {


    fun toBundle() : Bundle {
        val result = Bundle()
        result.putString("mergedFilePath", this.mergedFilePath)
        return result
    }

    fun toSavedStateHandle() : SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mergedFilePath", this.mergedFilePath)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle:Bundle) : MyCreationArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = MyCreationArgs::class.java.classLoader
            val __mergedFilePath : String
            // A missing key yields an empty path, so an empty Bundle gives MyCreationArgs(""),
            // while a key stored with null throws instead.
            if (bundle.containsKey("mergedFilePath")) {
                __mergedFilePath = bundle.getString("mergedFilePath") ?:
                        throw IllegalArgumentException("Argument \"mergedFilePath\" is marked as non-null but was passed a null value.")
            } else {
                __mergedFilePath = ""
            }
            return MyCreationArgs(__mergedFilePath)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle:SavedStateHandle) :
                MyCreationArgs {
            val __mergedFilePath : String?
            if (savedStateHandle.contains("mergedFilePath")) {
                __mergedFilePath = savedStateHandle.get("mergedFilePath")
                // Null is rejected even though the local is nullable, so the constructor always
                // receives a non-null String.
                if (__mergedFilePath == null) {
                    throw IllegalArgumentException("Argument \"mergedFilePath\" is marked as non-null but was passed a null value")
                }
            } else {
                __mergedFilePath = ""
            }
            return MyCreationArgs(__mergedFilePath)
        }
    }
}
