/*
 * Supplies the fragment's arguments Bundle on demand, for deferred reading of navigation
 * arguments.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MergePdfFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        // Read at call time, so arguments must be set before the first call.
        val result = fragment.arguments

        return result
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
