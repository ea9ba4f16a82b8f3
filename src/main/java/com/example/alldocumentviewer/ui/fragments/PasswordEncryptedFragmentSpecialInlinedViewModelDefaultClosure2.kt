/*
 * Supplies a RemoteConfigVIewModel resolved by Koin and stored in the ViewModelStore of whichever
 * owner the producer returns. The owner, creation extras and Koin scope are all looked up when
 * invoke runs, not when the object is built, so the owner only has to be ready at first access.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the RemoteConfigVIewModel through Koin, falling back to the fragment's default creation extras.
class PasswordEncryptedFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
  override fun invoke(): RemoteConfigVIewModel {
    val owner = ownerProducer()
    // Extras from the caller take priority. A null producer falls back to this fragment's default
    // extras, even when the owner is some other component.
    val extras = (extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras)
    // Dependencies are resolved from the fragment's own Koin scope, while the instance lives in
    // the owner's store, which may not belong to this fragment.
    return resolveViewModel(
      vmClass = RemoteConfigVIewModel::class,
      viewModelStore = owner.viewModelStore,
      key = null,
      extras = extras,
      qualifier = qualifier,
      scope = fragment.getKoinScope(),
      parameters = parameters,
    )
  }
}
