/*
 * Registers a BillingContactsDestination with Dagger in the map of feature graphs, keyed by
 * BillingContactsFeature, so code holding that map finds the feature by its interface.
 */
package com.yandex.pay.inapps.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.inapps.base.presentation.navigation.di.FeaturesGraphKey
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.presentation.navigation.destination.BillingContactsDestination
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class BillingContactsNavigationModule {

    @Provides
    @IntoMap
    @FeaturesGraphKey(BillingContactsFeature::class)
    fun provideFeature(): FeaturesGraph = BillingContactsDestination()
}
