/*
 * Navigation arguments for the Word-to-PDF screen: a type string that defaults to empty and a
 * check flag that defaults to false. They can be written to a Bundle or a SavedStateHandle and
 * read back from either. On reading, a missing key falls back to its default, while a key that is
 * present but holds null raises IllegalArgumentException.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WordToPdfFragmentArgs(
        val type: String = "",
        val check: Boolean = false
): NavArgs {
        /**
         * Both keys are always written, so a Bundle made here is read back by fromBundle with no
         * defaults applied.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun toBundle(): Bundle {
                val result = Bundle()
                result.putString("type", this.type)
                result.putBoolean("check", this.check)
                return result
        }

        @Suppress("CAST_NEVER_SUCCEEDS")
        fun toSavedStateHandle(): SavedStateHandle {
                val result = SavedStateHandle()
                result["type"] = this.type
                result["check"] = this.check
                return result
        }

        companion object {
                @JvmStatic
                fun fromBundle(bundle: Bundle): WordToPdfFragmentArgs {
                        // The bundle is pointed at this class's class loader before any value is
                        // read, so any unparcelling done during the reads uses it.
                        bundle.classLoader = WordToPdfFragmentArgs::class.java.classLoader
                        val __type : String
                        if (bundle.containsKey("type")) {
                                // A present key holding null is rejected, not defaulted; for
                                // example, a bundle built with putString("type", null) throws here
                                // instead of yielding an empty type.
                                __type = bundle.getString("type") ?:
                                        throw IllegalArgumentException(
                                                "Argument \"type\" is marked as non-null but was passed a null value."
                                        )
                        } else {
                                __type = ""
                        }
                        val __check : Boolean
                        if (bundle.containsKey("check")) {
                                // getBoolean never returns null, so a present check key is taken
                                // as is.
                                __check = bundle.getBoolean("check")
                        } else {
                                __check = false
                        }
                        return WordToPdfFragmentArgs(__type, __check)
                }

                @Suppress("CAST_NEVER_SUCCEEDS")
                @JvmStatic
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                                WordToPdfFragmentArgs {
                        // This is nullable so that the check below can catch a key that is stored
                        // with a null value.
                        val __type : String?
                        if (savedStateHandle.contains("type")) {
                                __type = savedStateHandle["type"]
                                if (__type == null) {
                                        throw IllegalArgumentException(
                                                "Argument \"type\" is marked as non-null but was passed a null value"
                                        )
                                }
                        } else {
                                __type = ""
                        }
                        val __check : Boolean?
                        if (savedStateHandle.contains("check")) {
                                __check = savedStateHandle["check"]
                                if (__check == null) {
                                        throw IllegalArgumentException(
                                                "Argument \"check\" of type boolean does not support null values"
                                        )
                                }
                        } else {
                                __check = false
                        }
                        // Both branches leave the values non-null, so they are smart-cast to the
                        // non-null constructor types here.
                        return WordToPdfFragmentArgs(__type, __check)
                }
        }
}
