/*
 * Resolves a HomeViewModel through Koin when invoked, using the view model store of the owner
 * returned by ownerProducer and the fragment's Koin scope. The owner is fetched at call time, so
 * the view model lives as long as whichever owner that producer returns.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.example.alldocumentviewer.ui.home.HomeViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MergePdfFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<HomeViewModel>(0), Function0<HomeViewModel> {
    override fun invoke(): HomeViewModel {
        // Extras from extrasProducer take precedence; if that producer is absent or yields null,
        // the fragment's default creation extras are used instead.
        return resolveViewModel(
            HomeViewModel::class,
            ownerProducer.invoke().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
