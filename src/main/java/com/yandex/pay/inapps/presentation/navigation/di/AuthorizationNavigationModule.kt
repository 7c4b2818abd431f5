/*
 * Contributes the authorization destination to a Dagger multibound map of FeaturesGraph values,
 * under the AuthorizationFeature class key.
 */
package com.yandex.pay.inapps.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.di.FeaturesGraphKey
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.presentation.navigation.api.AuthorizationFeature
import com.yandex.pay.inapps.presentation.navigation.destination.AuthorizationDestination
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class AuthorizationNavigationModule {

    /**
     * No scope annotation, so each time the map is injected a new AuthorizationDestination is
     * built; a duplicate key in one component fails the Dagger build.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(AuthorizationFeature::class)
    fun provideFeature(): FeaturesGraph {
        return AuthorizationDestination()
    }
}
