/*
 * Dagger module that registers an ErrorDestination in the multibound FeaturesGraph map, keyed by
 * ErrorFeature through FeaturesGraphKey, for lookup by feature class.
 */
package com.yandex.pay.inapps.base.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.data.ErrorDestination
import com.yandex.pay.inapps.base.presentation.navigation.api.ErrorFeature
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class ErrorNavigationModule {

    /**
     * Unscoped, so the destination is rebuilt on each map request; a second ErrorFeature key would
     * break the build.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(ErrorFeature::class)
    fun provideFeature(): FeaturesGraph = ErrorDestination()
}
