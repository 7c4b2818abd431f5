/*
 * Binds the payment web view destination into the Dagger multibound FeaturesGraph map, keyed by
 * the PaymentWebViewFeature class.
 */
package com.yandex.pay.inapps.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.di.FeaturesGraphKey
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.presentation.navigation.api.PaymentWebViewFeature
import com.yandex.pay.inapps.presentation.navigation.destination.PaymentWebViewDestination
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class PaymentWebViewNavigationModule {

    /**
     * With no scope, a fresh PaymentWebViewDestination is created whenever the map is injected;
     * each key may appear only once per component.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(PaymentWebViewFeature::class)
    fun provideFeature(): FeaturesGraph {
        return PaymentWebViewDestination()
    }
}
