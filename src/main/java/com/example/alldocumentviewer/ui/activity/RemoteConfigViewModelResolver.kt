/*
 * Gives a callable that hands back the RemoteConfigVIewModel kept in the activity's
 * ViewModelStore, created through Koin with the stored qualifier and parameters when the store has
 * none yet.
 */
package com.example.alldocumentviewer.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [RemoteConfigVIewModel] of [activity] from its Koin scope
 * through [resolveViewModel].
 */
class RemoteConfigViewModelResolver(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> RemoteConfigVIewModel {
    /**
     * Extras come from extrasProducer when given, else from the activity's defaults; the
     * activity's Koin scope is used for lookups.
     */
    override fun invoke(): RemoteConfigVIewModel =
        resolveViewModel(
            RemoteConfigVIewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
}
