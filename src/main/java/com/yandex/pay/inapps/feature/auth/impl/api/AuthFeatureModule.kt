/*
 * Registers the Auth feature through Dagger multibindings. Its factory goes into the feature map
 * under the AuthFeature key, and its navigation provider goes into the set of navigation
 * providers.
 */
package com.yandex.pay.inapps.feature.auth.impl.api

import com.yandex.pay.inapps.core.di.feature.FeatureFactory
import com.yandex.pay.inapps.core.di.feature.FeatureKey
import com.yandex.pay.inapps.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.inapps.feature.auth.impl.internal.di.AuthFeatureNavigationProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
internal class AuthFeatureModule {
    /**
     * This binding is unscoped, so each build of the map makes a new factory with an empty cache.
     * Those factories then share a component only through the weak store.
     */
    @Provides
    @IntoMap
    @FeatureKey(AuthFeature::class)
    fun provideAuthFeatureFactoryIntoMap(
        dependenciesProvider: @JvmSuppressWildcards Provider<InitAuthDependencies>
    ): FeatureFactory = AuthFeatureFactory(dependenciesProvider)

    @Provides
    @IntoSet
    fun provideNavProviderIntoSet(): FeatureNavigationProvider = AuthFeatureNavigationProvider()
}
