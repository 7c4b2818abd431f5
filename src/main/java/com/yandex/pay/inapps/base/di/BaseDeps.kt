/*
 * Lists what the base component hands out: store configuration, coroutine dispatchers and scopes,
 * a Context and three analytics objects, each generated by Dagger from BaseComponent's graph.
 */
package com.yandex.pay.inapps.base.di

import android.content.Context
import com.yandex.pay.inapps.core.analytics.api.MetricaReporter
import com.yandex.pay.inapps.core.analytics.api.MetricaUidProvider
import com.yandex.pay.inapps.core.analytics.api.RumReporter
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes

internal interface BaseDeps {

    val storeConfig: StoreConfig
    val coroutineDispatchers: CoroutineDispatchers
    val coroutineScopes: CoroutineScopes
    /**
     * Bound through the component factory, which BaseDepsProvider builds with the application
     * context.
     */
    val context: Context
    val rumReporter: RumReporter
    val metricaReporter: MetricaReporter
    val metricaUidProvider: MetricaUidProvider
}
