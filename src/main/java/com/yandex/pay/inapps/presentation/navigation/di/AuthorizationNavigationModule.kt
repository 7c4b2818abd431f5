package com.yandex.pay.inapps.presentation.navigation.di

import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.presentation.navigation.destination.AuthorizationDestination

class AuthorizationNavigationModule {

    /**
     * Returns a new AuthorizationDestination on every call, exposed as FeaturesGraph.
     */
    fun providePayment(): FeaturesGraph {
        return AuthorizationDestination()
    }
}
