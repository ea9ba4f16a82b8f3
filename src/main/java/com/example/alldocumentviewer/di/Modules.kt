/*
 * Declares the Koin dependency graph: each get() is resolved by type from these definitions,
 * singles live for the app, and viewModel entries are created per owner.
 */
package com.example.alldocumentviewer.di

import com.example.alldocumentviewer.CameraViewModel
import com.example.alldocumentviewer.FolderContentViewmodel
import com.example.alldocumentviewer.remoteconfig.RemoteClient
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import com.example.alldocumentviewer.repo.Repository
import com.example.alldocumentviewer.ui.home.HomeViewModel
import com.example.ninesoltech.simplebrowser.remoteconfig.RemoteConfigRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val diModule = module {
    single {Repository()}
    viewModel { HomeViewModel(get()) }
    // Registered as single, so every injection site shares one instance.
    single { CameraViewModel() }
    single { FolderContentViewmodel() }
    viewModel { RemoteConfigVIewModel(get(), get()) }
    // Built once through RemoteClient.init, whose argument Koin resolves by type.
    single<FirebaseRemoteConfig> { RemoteClient().init(get()) }
    single { RemoteConfigRepository(get()) }

}
