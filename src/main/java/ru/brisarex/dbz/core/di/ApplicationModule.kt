package ru.brisarex.dbz.core.di

import ru.brisarex.dbz.network.MainService
import ru.brisarex.dbz.network.OtherApi

/**
 * The services the repositories are built on; DaggerApp_HiltComponents_SingletonC keeps one of each.
 */
class ApplicationModule {
    fun provideMainService(): MainService = MainService.getInstance()

    fun provideOtherApi(): OtherApi = OtherApi.getInstance()
}
