/*
 * Dagger module that contributes a CartDestination to the multibound FeaturesGraph map, keyed by
 * CartFeature through the FeaturesGraphKey annotation.
 */
package com.yandex.pay.inapps.base.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.data.CartDestination
import com.yandex.pay.inapps.base.presentation.navigation.api.CartFeature
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class CartNavigationModule {

    /**
     * Unscoped provider, so a new CartDestination is created each time the map is built; duplicate
     * keys fail the build.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(CartFeature::class)
    fun provideFeature(): FeaturesGraph = CartDestination()
}
