package com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * payload may be omitted from the JSON and then stays null; type has no default.
 */
@Serializable
data class SplitPostMessage(
    val type: Type?,
    val payload: Payload? = null
) {

    @Serializable
    enum class Type {
        /**
         * The SerialName strings are the wire values sent by the page. Enum constants can be
         * renamed, but these strings must match exactly.
         */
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
     * errorType is null when the key is absent.
     */
    @Serializable
    data class Payload(
        val errorType: ErrorType? = null
    )
}
