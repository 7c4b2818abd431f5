package com.yandex.pay.inapps.presentation.navigation.di

import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.presentation.navigation.destination.PaymentDestination

class PaymentNavigationModule {

    /**
     * Returns a new PaymentDestination on every call, exposed as FeaturesGraph.
     */
    fun providePayment(): FeaturesGraph {
        return PaymentDestination()
    }
}
