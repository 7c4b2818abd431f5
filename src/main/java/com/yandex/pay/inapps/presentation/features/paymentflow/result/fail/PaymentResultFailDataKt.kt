/*
 * Maps a transaction state to the fail-screen data: any state that is not TransactionState.Error
 * gives isError false with no code, and an Error state gives isError true.
 */
@file:JvmName("PaymentResultFailDataKt")

package com.yandex.pay.inapps.presentation.features.paymentflow.result.fail

import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState

internal fun TransactionState.toPaymentResultFailData(): PaymentResultFailData {
    return when (val state = this as? TransactionState.Error) {
        null -> {
            PaymentResultFailData(
                isError = false,
                errorReasonCode = null
            )
        }
        else -> {
            PaymentResultFailData(
                isError = true,
                errorReasonCode = state.exception as? TransactionError.ErrorReasonCode
            )
        }
    }
}
