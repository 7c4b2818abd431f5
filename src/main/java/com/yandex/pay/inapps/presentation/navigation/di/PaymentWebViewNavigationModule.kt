package com.yandex.pay.inapps.presentation.navigation.di

import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.presentation.navigation.destination.PaymentWebViewDestination

class PaymentWebViewNavigationModule {

    /**
     * Returns a new PaymentWebViewDestination on every call, exposed as FeaturesGraph.
     */
    fun provideFeature(): FeaturesGraph {
        return PaymentWebViewDestination()
    }
}
