/*
 * Wraps an upstream Unit flow so that each collection runs through the auth-filtering collector,
 * and only emissions made while authorized reach the caller's collector.
 */
package com.yandex.pay.inapps.base.data.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateUserPaymentMethodsFilteredFlow(
    private val upstream: Flow<Unit>,
    private val middleware: UpdateUserPaymentMethodsMiddleware,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        upstream.collect(UpdateUserPaymentMethodsFilteredCollector(collector, middleware))
}
