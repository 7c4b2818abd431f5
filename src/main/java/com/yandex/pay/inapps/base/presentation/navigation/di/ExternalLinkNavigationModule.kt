/*
 * Dagger module that contributes an ExternalLinkDestination to the multibound FeaturesGraph map
 * under the ExternalLinkFeature key, letting navigation resolve it by class.
 */
package com.yandex.pay.inapps.base.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.data.ExternalLinkDestination
import com.yandex.pay.inapps.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class ExternalLinkNavigationModule {

    /**
     * No scope annotation, so Dagger calls this and creates a new ExternalLinkDestination for each
     * map it builds.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(ExternalLinkFeature::class)
    fun provideFeature(): FeaturesGraph = ExternalLinkDestination()
}
