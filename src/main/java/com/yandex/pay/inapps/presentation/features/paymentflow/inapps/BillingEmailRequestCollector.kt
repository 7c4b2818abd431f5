/*
 * Adapts a collector of billing-email requests so it accepts any value: BillingEmailRequest values
 * are forwarded, and all other values are dropped silently.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState

import kotlinx.coroutines.flow.FlowCollector

internal class BillingEmailRequestCollector<T>(
    private val collector: FlowCollector<TransactionState.BillingEmailRequest>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as? TransactionState.BillingEmailRequest)?.let {
            collector.emit(it)
        }
    }
}
