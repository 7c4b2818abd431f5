/*
 * Dagger module that maps each SDK-wide interface to its default implementation with @Binds, so no
 * instance-creating code lives here; Dagger obtains each implementation from elsewhere in the
 * graph. Every binding is @Singleton, so within one component all requests for a given interface
 * share a single instance.
 */
package com.yandex.pay.inapps.base.di

import com.yandex.pay.inapps.core.analytics.MetricaReporterImpl
import com.yandex.pay.inapps.core.analytics.api.MetricaReporter
import com.yandex.pay.inapps.core.analytics.api.MetricaUidProvider
import com.yandex.pay.inapps.core.analytics.api.RumReporter
import com.yandex.pay.inapps.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineScopes
import com.yandex.pay.inapps.data.rum.RumReporterImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * The SDK-wide implementations behind BaseDeps, one of each per BaseComponent.
 */
@Module
internal interface BaseModule {

    @Binds
    @Singleton
    fun coroutineDispatchers(impl: DefaultCoroutineDispatchers): CoroutineDispatchers

    @Binds
    @Singleton
    fun coroutineScopes(impl: DefaultCoroutineScopes): CoroutineScopes

    @Binds
    @Singleton
    fun storeConfig(impl: DefaultStoreConfig): StoreConfig

    @Binds
    @Singleton
    fun bindRumReporter(impl: RumReporterImpl): RumReporter

    @Binds
    @Singleton
    fun bindsMetricaReporter(impl: MetricaReporterImpl): MetricaReporter

    @Binds
    @Singleton
    fun bindsMetricaUid(impl: MetricaReporterImpl): MetricaUidProvider
}
