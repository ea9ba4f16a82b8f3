/*
 * Builds the navigation request that leads from the merge screen to the creations screen, packing
 * the merged file's path into the arguments Bundle under "mergedFilePath".
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle

import androidx.navigation.NavDirections

import com.example.alldocumentviewer.R

class MergePdfFragmentDirections private constructor() {
    private data class ActionMergePdfFragmentToMyCreation(val mergedFilePath: String = "") :
        NavDirections {
        override val actionId: Int = R.id.action_mergePdfFragment_to_myCreation

        /**
         * Rebuilt on each read, so callers get a fresh Bundle; an empty path is still written
         * rather than left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mergedFilePath", this.mergedFilePath)
                return result
            }
    }

    companion object {
        fun actionMergePdfFragmentToMyCreation(mergedFilePath: String = ""):
                NavDirections = ActionMergePdfFragmentToMyCreation(mergedFilePath)
    }
}
