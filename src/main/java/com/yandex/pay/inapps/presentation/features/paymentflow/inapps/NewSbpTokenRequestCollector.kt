/*
 * Filters transaction states, passing only NewSbpTokenRequest values to the wrapped collector.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import kotlinx.coroutines.flow.FlowCollector

// Forwards only NewSbpTokenRequest states to the downstream collector
internal class NewSbpTokenRequestCollector<T : TransactionState>(
    private val collector: FlowCollector<TransactionState.NewSbpTokenRequest>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The smart cast lets the value go downstream as NewSbpTokenRequest; other states return
        // without emitting.
        if (value is TransactionState.NewSbpTokenRequest) {
            collector.emit(value)
        }
    }
}
