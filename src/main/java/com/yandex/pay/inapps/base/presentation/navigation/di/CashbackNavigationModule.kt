package com.yandex.pay.inapps.base.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.data.CashbackDestination
import com.yandex.pay.inapps.core.navigation.FeaturesGraph

class CashbackNavigationModule {

    /**
     * Each call builds a new destination; nothing here caches it.
     */
    fun provideFeature(): FeaturesGraph = CashbackDestination()
}
