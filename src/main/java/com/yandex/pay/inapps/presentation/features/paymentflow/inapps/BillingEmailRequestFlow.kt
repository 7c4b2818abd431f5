/*
 * Narrows a TransactionState flow to its billing-email requests by collecting the wrapped flow
 * through BillingEmailRequestCollector. Each collect starts a new collection of the source.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BillingEmailRequestFlow(
    private val flow: Flow<TransactionState>
) : Flow<TransactionState.BillingEmailRequest> {
    override suspend fun collect(collector: FlowCollector<TransactionState.BillingEmailRequest>) =
        flow.collect(BillingEmailRequestCollector(collector))
}
