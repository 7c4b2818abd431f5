/*
 * Passes each Unit emission downstream only while the middleware's auth facade reports an
 * authorized user; other emissions are dropped.
 */
package com.yandex.pay.inapps.base.data.middleware

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateUserPaymentMethodsFilteredCollector(
    private val downstream: FlowCollector<Unit>,
    private val middleware: UpdateUserPaymentMethodsMiddleware,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (middleware.authFacade.isAuthorized) {
            downstream.emit(value)
        }
    }
}
