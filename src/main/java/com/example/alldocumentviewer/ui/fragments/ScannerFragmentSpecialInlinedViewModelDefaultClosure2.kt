/*
 * Resolves a CameraViewModel through Koin when invoked. It takes the ViewModel store from the
 * owner producer, picks the creation extras, gets the fragment's Koin scope, and passes these to
 * resolveViewModel with the qualifier and the parameters producer.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.alldocumentviewer.CameraViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ScannerFragmentSpecialInlinedViewModelDefaultClosure2(
   private val fragment: Fragment,
   private val qualifier: Qualifier?,
   private val ownerProducer: Function0<ViewModelStoreOwner>,
   private val extrasProducer: Function0<CreationExtras>?,
   private val parameters: Function0<ParametersHolder>?
) : () -> CameraViewModel {
   @OptIn(KoinInternalApi::class)
   public override operator fun invoke(): CameraViewModel {
      // The owner producer runs on each invoke, so the store is looked up at that moment rather
      // than when the object was built.
      val vmStore = this.ownerProducer.invoke().viewModelStore;
      // Fall back to the fragment's default extras when none are supplied.
      val extras: CreationExtras = this.extrasProducer?.invoke() ?: this.fragment.defaultViewModelCreationExtras;
      // The scope always comes from the fragment, even when the store belongs to another owner, so
      // definitions resolve in the fragment's Koin scope.
      val scope = this.fragment.getKoinScope();

      return resolveViewModel(
         CameraViewModel::class,
         vmStore,
         extras = extras,
         qualifier = this.qualifier,
         scope = scope,
         parameters = this.parameters
      );
   }
}
