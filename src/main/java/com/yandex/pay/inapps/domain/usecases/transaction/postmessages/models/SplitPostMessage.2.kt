/*
 * Models the outcome messages of a split payment as a parcelable sealed hierarchy under
 * PostMessage: a success carries one flag, and an error carries an ErrorType. It also maps each
 * error type to a TransactionError reason code.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models

import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import kotlinx.parcelize.Parcelize

@Parcelize
internal sealed class SplitPostMessage : PostMessage() {

    @Parcelize
    data class Success(val repayNow: Boolean) : SplitPostMessage()

    @Parcelize
    data class Error(val type: ErrorType) : SplitPostMessage()

    enum class ErrorType {
        NOT_FOUND,
        FORBIDDEN,

        TIMEOUT,
        REJECTED,
        REJECTED_WITH_FULLPAYMENT,
        PAYMENT_ERROR,
        UNKNOWN,
    }
}

/**
 * The when is exhaustive over ErrorType, so a new constant will not compile until it is mapped
 * here. Every branch builds a fresh Throwable with canRepeatPayment set to false. NOT_FOUND and
 * FORBIDDEN give CARD_OPERATION_NOT_AVAILABLE, TIMEOUT gives ORDER_TTL_REACHED, and all the others
 * give TRANSACTION_ACQUIRING_ERROR.
 */
internal fun SplitPostMessage.ErrorType.toErrorReasonCode(): TransactionError.ErrorReasonCode {
    return when (this) {
        SplitPostMessage.ErrorType.NOT_FOUND -> TransactionError.ErrorReasonCode(
            Throwable(),
            TransactionError.ErrorReasonCode.Code.CARD_OPERATION_NOT_AVAILABLE,
            false,
        )
        SplitPostMessage.ErrorType.FORBIDDEN -> TransactionError.ErrorReasonCode(
            Throwable(),
            TransactionError.ErrorReasonCode.Code.CARD_OPERATION_NOT_AVAILABLE,
            false,
        )
        SplitPostMessage.ErrorType.TIMEOUT -> TransactionError.ErrorReasonCode(
            Throwable(),
            TransactionError.ErrorReasonCode.Code.ORDER_TTL_REACHED,
            false,
        )
        SplitPostMessage.ErrorType.REJECTED -> TransactionError.ErrorReasonCode(
            Throwable(),
            TransactionError.ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR,
            false,
        )
        SplitPostMessage.ErrorType.REJECTED_WITH_FULLPAYMENT -> TransactionError.ErrorReasonCode(
            Throwable(),
            TransactionError.ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR,
            false,
        )
        // PAYMENT_ERROR and UNKNOWN share one branch and produce the same code as REJECTED.
        SplitPostMessage.ErrorType.PAYMENT_ERROR,
        SplitPostMessage.ErrorType.UNKNOWN -> TransactionError.ErrorReasonCode(
            Throwable(),
            TransactionError.ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR,
            false,
        )
    }
}
