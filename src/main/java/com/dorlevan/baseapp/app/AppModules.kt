/*
 * Declares the app's Koin dependency graph in one module. The Room-style database is created once,
 * and each DAO is pulled from that single database instance. The cache and the data use cases are
 * built on top of those DAOs. Adapters and the referrer use case are made fresh for each
 * injection, and the screen view models are tied to their Android owner. Each `get()` resolves a
 * constructor argument by type when the definition is first requested, so declaration order within
 * the block does not matter.
 */
package com.dorlevan.baseapp.app

import com.dorlevan.baseapp.data.CachedTimeStampHashMap
import com.dorlevan.baseapp.data.db.WallpaperDatabase
import com.dorlevan.baseapp.data.db.dao.AppDao
import com.dorlevan.baseapp.data.db.dao.AppTimeStampDao
import com.dorlevan.baseapp.data.db.dao.ImageDao
import com.dorlevan.baseapp.data.db.dao.RecommendedDao
import com.dorlevan.baseapp.data.db.dao.TagDao
import com.dorlevan.baseapp.data.db.usecase.DBDataUseCase
import com.dorlevan.baseapp.data.db.usecase.DBUseCase
import com.dorlevan.baseapp.data.firebase.DataUseCase
import com.dorlevan.baseapp.data.firebase.FirebaseDataUseCase
import com.dorlevan.baseapp.ui.InstallReferrerUseCase
import com.dorlevan.baseapp.ui.ItemRVA
import com.dorlevan.baseapp.ui.MainViewModel
import com.dorlevan.baseapp.ui.detail.DetailViewModel
import com.dorlevan.baseapp.ui.imagelist.ImageListViewModel
import com.dorlevan.baseapp.ui.tabs.categories.CategoriesFragmentViewModel
import com.dorlevan.baseapp.ui.tabs.collections.CollectionsFragmentViewModel
import com.dorlevan.baseapp.ui.tabs.home.HomeFragmentViewModel
import com.dorlevan.baseapp.ui.tabs.market.MarketFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    private val appModules: Module = module {
        // The argument resolved here is not declared in this module, so the Koin setup that loads
        // this module must supply it.
        single { WallpaperDatabase.getInstance(get()) }
        single { get<WallpaperDatabase>().getRecommendedDao() }
        single { get<WallpaperDatabase>().getTagDao() }
        single { get<WallpaperDatabase>().getImageDao() }
        single { get<WallpaperDatabase>().getAppDao() }
        single{get<WallpaperDatabase>().getAppTimeStampDao()}
        single { CachedTimeStampHashMap(get()) }
        // Only the `DataUseCase` type is registered, so asking Koin for `FirebaseDataUseCase`
        // directly would fail to resolve.
        single<DataUseCase> { FirebaseDataUseCase(get()) }
        // The six arguments are matched by parameter type, so each must be a distinct type already
        // declared above.
        single { DBUseCase(get(), get(), get(),get(),get(),get()) }
        single { DBDataUseCase(get(), get()) }

        // `factory` builds a new adapter on every injection, so screens never share one adapter's
        // state.
        factory { ItemRVA() }
        factory { InstallReferrerUseCase(get()) }
        // `viewModel` instances survive configuration changes of their owner rather than being
        // rebuilt on each injection.
        viewModel { MainViewModel(get(),get(),get()) }
        viewModel { CategoriesFragmentViewModel(get(),get()) }
        viewModel { HomeFragmentViewModel(get(),get()) }
        viewModel { MarketFragmentViewModel(get(),get()) }
        viewModel { ImageListViewModel(get(),get()) }
        viewModel { DetailViewModel(get(),get()) }
        viewModel { CollectionsFragmentViewModel(get(),get()) }
    }

    /**
     * Exposes the private module so the Koin startup can load it.
     */
    fun getModule() = appModules
}
