/*
 * Adds the payment destination to the Dagger multibound FeaturesGraph map, keyed by the
 * PaymentFeature class.
 */
package com.yandex.pay.inapps.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.di.FeaturesGraphKey
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature
import com.yandex.pay.inapps.presentation.navigation.destination.PaymentDestination
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class PaymentNavigationModule {

    /**
     * Unscoped, so every injection of the map creates a new PaymentDestination; reusing the
     * PaymentFeature key elsewhere in one component is a Dagger build error.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(PaymentFeature::class)
    fun providePayment(): FeaturesGraph {
        return PaymentDestination()
    }
}
