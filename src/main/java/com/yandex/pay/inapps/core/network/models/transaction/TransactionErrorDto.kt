package com.yandex.pay.inapps.core.network.models.transaction

/**
 * Why a transaction ended in error; [exception] is what was caught or made up for it.
 */
sealed class TransactionErrorDto(val exception: Throwable) {

    class Other(throwable: Throwable) : TransactionErrorDto(throwable)

    class ErrorNetworkConnection(throwable: Throwable) : TransactionErrorDto(throwable)

    /**
     * The backend named a reason (or the status implies one).
     */
    class ErrorReasonCode(throwable: Throwable, errorReasonCode: Code) : TransactionErrorDto(throwable) {
        val reasonCode: Code = errorReasonCode

        enum class Code {
            ORDER_EXPIRED_ERROR,
            ORDER_TTL_REACHED,
            ORDER_NOT_FOUND_ERROR,
            REFUNDED,
            PARTIALLY_REFUNDED,
            NOT_ENOUGH_FUNDS,
            CARD_LIMIT_EXCEEDED,
            CARD_EXPIRED,
            CARD_OPERATION_NOT_AVAILABLE,
            TRANSACTION_ACQUIRING_ERROR,
            INVALID_CONFIRMATION_CODE,
            AUTHORIZATION_REJECT,
            THREEDS_ERROR,
            PAYMENT_TIMEOUT,
            PROCESSING_TIMEOUT,
            INVALID_AMOUNT,
            CLIENTS_BANK_REJECT,
            RECEIPT_ERROR;

            companion object {
                /**
                 * The code the transaction's reason_code names, or null for a missing or unknown one.
                 */
                fun searchReasonCode(reasonCode: String?): Code? = entries.firstOrNull { it.name == reasonCode }

                /**
                 * A refund status is its own reason; other statuses name none.
                 */
                fun getCodeFromStatus(status: String): Code? = when (status) {
                    "REFUNDED" -> REFUNDED
                    "PARTIALLY_REFUNDED" -> PARTIALLY_REFUNDED
                    else -> null
                }
            }
        }
    }
}
