/*
 * Produces a HomeViewModel from Koin each time it is invoked, placed in the ViewModelStore of
 * whichever owner ownerProducer returns at that moment.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.alldocumentviewer.ui.home.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class PdfToImagesFragmentSpecialInlinedViewModelDefaultClosure2(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: (() -> ParametersHolder)?
) : Function0<HomeViewModel> {
  override operator fun invoke(): HomeViewModel {
    val viewModelStore = ownerProducer().viewModelStore
    // Extras from the caller take priority; without an extrasProducer, the fragment's default
    // creation extras are used.
    val _extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val _scope = fragment.getKoinScope()
    // The qualifier, the parameters and the fragment's Koin scope together select which
    // HomeViewModel definition is resolved into that store.
    return resolveViewModel(HomeViewModel::class, viewModelStore, extras = _extras,
        qualifier = qualifier, scope = _scope, parameters = parameters)
  }
}
