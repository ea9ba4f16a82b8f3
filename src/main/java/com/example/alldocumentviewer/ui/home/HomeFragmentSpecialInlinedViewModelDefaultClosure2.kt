/*
 * Resolves HomeViewModel through Koin when invoked. The owner producer supplies the
 * ViewModelStore. The extras producer supplies the creation extras, or the fragment's defaults are
 * used when it is absent. The fragment's Koin scope, the qualifier and the parameters then select
 * and build the instance.
 */
package com.example.alldocumentviewer.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<HomeViewModel> {
  override fun invoke(): HomeViewModel {
    // ownerProducer is called on every invocation, so the store comes from whichever owner it
    // returns at that moment.
    return resolveViewModel(
        HomeViewModel::class, ownerProducer().viewModelStore, null, extrasProducer?.invoke() ?:
            fragment.defaultViewModelCreationExtras, qualifier, fragment.getKoinScope(), parameters
    )
  }
}
