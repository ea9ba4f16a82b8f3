/*
 * Lazily resolves a FolderContentViewmodel for an activity through Koin. Each call picks the
 * creation extras, then asks Koin to return or create the model in the activity's ViewModelStore,
 * using the activity's Koin scope, the optional qualifier and the parameters.
 */
package com.example.alldocumentviewer.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.alldocumentviewer.FolderContentViewmodel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FolderContentActivitySpecialInlinedViewModelDefaultClosure2(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<FolderContentViewmodel> {
    override fun invoke(): FolderContentViewmodel {
        val owner: ViewModelStoreOwner = activity
        // The supplied producer wins; without one, the activity's default creation extras are
        // used.
        val extras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            FolderContentViewmodel::class, owner.viewModelStore, null, extras, qualifier, activity.getKoinScope(), parameters
        )
    }
}
