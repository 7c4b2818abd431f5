/*
 * Models a message reporting the outcome of a payment flow: a type saying it was cancelled,
 * succeeded, failed scoring or needs a retry, plus an optional payload holding an error reason.
 * Wire names come from SerialName on each enum constant, and the class is both serializable and
 * Parcelable so it can be decoded from JSON and written to a Parcel. The extension at the end
 * converts an ErrorType into a TransactionError.ErrorReasonCode.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models

import android.os.Parcelable
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * payload defaults to null, so JSON without a payload field still decodes.
 */
@Parcelize
@Serializable
data class SplitPostMessage(
    val type: Type?,
    val payload: Payload? = null
) : PostMessage() {

    /**
     * Each constant decodes from its SerialName, e.g. "bnpl-payment-success" becomes SUCCESS;
     * renaming a constant keeps the wire format, but editing a SerialName changes it.
     */
    @Serializable
    enum class Type {
        @SerialName("bnpl-payment-cancelled")
        CANCELLED,

        @SerialName("bnpl-payment-success")
        SUCCESS,

        @SerialName("bnpl-scoring-failed")
        FAIL_SCORING,

        @SerialName("bnpl-payment-retry")
        REPAYMENT
    }

    // NOT_FOUND – юзер не найден;
    // FORBIDDEN – юзер запретил обработку данных;
    // TIMEOUT – истек срок жизни сессии в виджете;
    // REJECTED – скоринг не пройден;
    // UNKNOWN – ошибка нашей системы не связанная с обработкой данных клиента;
    // REJECTED_WITH_FULLPAYMENT – скоринг для полной оплаты не пройден;
    // PAYMENT_ERROR – не удалось обработать платеж.
    @Serializable
    enum class ErrorType {
        /**
         * These wire names are camelCase, unlike the kebab-case names of Type.
         */
        @SerialName("notFound")
        NOT_FOUND,

        @SerialName("forbidden")
        FORBIDDEN,

        @SerialName("timeout")
        TIMEOUT,

        @SerialName("rejected")
        REJECTED,

        @SerialName("unknown")
        UNKNOWN,

        @SerialName("rejectedWithFullPayment")
        REJECTED_WITH_FULLPAYMENT,

        @SerialName("paymentError")
        PAYMENT_ERROR
    }

    /**
     * Parcelable itself so the outer Parcelize can write it; errorType is null when the payload
     * omits it.
     */
    @Parcelize
    @Serializable
    data class Payload(
        val errorType: ErrorType? = null
    ) : Parcelable
}

/**
 * Each result carries a new Throwable with no message and false as its third argument; only the
 * code differs between cases.
 */
internal fun SplitPostMessage.ErrorType.toErrorReasonCode(): TransactionError.ErrorReasonCode {
    // The when has no else branch, so adding an ErrorType constant fails compilation until it gets
    // a mapping here.
    return when (this) {
        // NOT_FOUND and FORBIDDEN both map to CARD_OPERATION_NOT_AVAILABLE, so callers cannot tell
        // them apart by code.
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
        // REJECTED, REJECTED_WITH_FULLPAYMENT, PAYMENT_ERROR and UNKNOWN all map to
        // TRANSACTION_ACQUIRING_ERROR.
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
        SplitPostMessage.ErrorType.PAYMENT_ERROR,
        SplitPostMessage.ErrorType.UNKNOWN -> TransactionError.ErrorReasonCode(
            Throwable(),
            TransactionError.ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR,
            false,
        )
    }
}
