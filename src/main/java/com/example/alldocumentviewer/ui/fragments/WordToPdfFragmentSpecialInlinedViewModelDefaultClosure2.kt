/*
 * Resolves a HomeViewModel through Koin for a fragment. Each call asks ownerProducer for an owner
 * and uses that owner's ViewModelStore. Creation extras come from extrasProducer, or from the
 * fragment's defaults when no producer is given. The fragment's Koin scope is used, and the
 * qualifier is passed through unchanged.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.example.alldocumentviewer.ui.home.HomeViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WordToPdfFragmentSpecialInlinedViewModelDefaultClosure2(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: (() -> ParametersHolder)?
): () -> ViewModel {
        override fun invoke(): ViewModel {
                val owner = ownerProducer()
                val store = owner.viewModelStore

                val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // The producer itself is handed on, not its result, so parameters are only built
                // if resolveViewModel invokes it.
                val resolvedParameters = parameters

                return resolveViewModel(
                        HomeViewModel::class,
                        store,
                        extras = extras,
                        qualifier = qualifier,
                        scope = scope,
                        parameters = resolvedParameters
                )
        }
}
