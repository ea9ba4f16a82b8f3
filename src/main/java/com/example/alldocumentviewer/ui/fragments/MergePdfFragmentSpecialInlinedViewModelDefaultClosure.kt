/*
 * Lazily returns the fragment it was built with; since a Fragment is a ViewModelStoreOwner, it can
 * serve as an owner producer.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MergePdfFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
