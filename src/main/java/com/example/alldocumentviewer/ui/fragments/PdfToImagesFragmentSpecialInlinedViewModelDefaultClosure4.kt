/*
 * Produces a RemoteConfigVIewModel through Koin each time it is invoked, held in the
 * ViewModelStore of the owner that ownerProducer returns on that call.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class PdfToImagesFragmentSpecialInlinedViewModelDefaultClosure4(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: (() -> ParametersHolder)?
) : Function0<RemoteConfigVIewModel> {
  override operator fun invoke(): RemoteConfigVIewModel {
    val viewModelStore = ownerProducer().viewModelStore
    // Explicit extras win; when extrasProducer is null, the fragment's default creation extras are
    // used.
    val _extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val _scope = fragment.getKoinScope()
    // The fragment's Koin scope, along with the optional qualifier and parameters, decides which
    // RemoteConfigVIewModel definition is resolved.
    return resolveViewModel(RemoteConfigVIewModel::class, viewModelStore, extras = _extras,
        qualifier = qualifier, scope = _scope, parameters = parameters)
  }
}
