package com.yandex.pay.inapps.feature.auth.impl.api

import com.yandex.pay.inapps.core.di.feature.FeatureFactory
import com.yandex.pay.inapps.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.inapps.feature.auth.impl.internal.di.AuthFeatureNavigationProvider
import javax.inject.Provider

internal class AuthFeatureModule {
    fun provideAuthFeatureFactoryIntoMap(
        dependenciesProvider: @JvmSuppressWildcards Provider<InitAuthDependencies>
    ): FeatureFactory = AuthFeatureFactory(dependenciesProvider)

    fun provideNavProviderIntoSet(): FeatureNavigationProvider = AuthFeatureNavigationProvider()
}
