/*
 * Builds a cold flow that, when collected, collects the receiver through
 * NewSbpTokenRequestCollector and re-emits only NewSbpTokenRequest states.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun Flow<TransactionState>.NewSbpTokenRequestFlow(): Flow<TransactionState.NewSbpTokenRequest> {
    return flow {
        collect(NewSbpTokenRequestCollector(this))
    }
}
