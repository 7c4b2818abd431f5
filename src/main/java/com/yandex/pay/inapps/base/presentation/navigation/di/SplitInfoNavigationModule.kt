/*
 * Dagger module that adds a SplitInfoDestination to the multibound FeaturesGraph map, keyed by
 * SplitInfoFeature, so that feature class resolves to this destination.
 */
package com.yandex.pay.inapps.base.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.data.SplitInfoDestination
import com.yandex.pay.inapps.base.presentation.navigation.api.SplitInfoFeature
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class SplitInfoNavigationModule {

    /**
     * Unscoped provider: a new SplitInfoDestination for each map request; a duplicate
     * SplitInfoFeature key fails the build.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(SplitInfoFeature::class)
    fun provideFeature(): FeaturesGraph = SplitInfoDestination()
}
