/*
 * Dagger module that puts a CashbackDestination into the multibound FeaturesGraph map under the
 * CashbackFeature key, so navigation can find it by feature class.
 */
package com.yandex.pay.inapps.base.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.data.CashbackDestination
import com.yandex.pay.inapps.base.presentation.navigation.api.CashbackFeature
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class CashbackNavigationModule {

    /**
     * No scope annotation: each request for the map calls this again and returns a new
     * CashbackDestination instance.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(CashbackFeature::class)
    fun provideFeature(): FeaturesGraph = CashbackDestination()
}
