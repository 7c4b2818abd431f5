/*
 * Sorts transaction failures into network, reason-code and other errors, each built from an
 * underlying Throwable. The reason-code case adds a domain Code and whether the payment can be
 * repeated. Code values come from the network DTO code through the toTransactionErrorCode
 * extension in its companion, and each Code states whether the failure counts as the user's.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.models

import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto

/**
 * Only e.message and e.cause are passed on, not e itself, so getCause() returns e's cause and e's
 * own stack trace is not chained.
 */
internal sealed class TransactionError(e: Throwable) : Throwable(e.message, e.cause) {

    class ErrorNetworkConnection(
        exception: Throwable
    ) : TransactionError(exception)

    class ErrorReasonCode(
        exception: Throwable,
        val reasonCode: Code,
        val canRepeatPayment: Boolean,
    ) : TransactionError(exception) {
        /**
         * isUserError is fixed per entry: for example NOT_ENOUGH_FUNDS and CARD_EXPIRED are true,
         * while PROCESSING_TIMEOUT and RECEIPT_ERROR are false.
         */
        enum class Code(val isUserError: Boolean) {
            ORDER_EXPIRED_ERROR(isUserError = true),
            ORDER_TTL_REACHED(isUserError = true),
            ORDER_NOT_FOUND_ERROR(isUserError = false),
            REFUNDED(isUserError = true),
            PARTIALLY_REFUNDED(isUserError = true),
            NOT_ENOUGH_FUNDS(isUserError = true),
            CARD_LIMIT_EXCEEDED(isUserError = true),
            CARD_EXPIRED(isUserError = true),
            CARD_OPERATION_NOT_AVAILABLE(isUserError = true),
            TRANSACTION_ACQUIRING_ERROR(isUserError = false),
            INVALID_CONFIRMATION_CODE(isUserError = true),
            CLIENTS_BANK_REJECT(isUserError = true),
            AUTHORIZATION_REJECT(isUserError = false),
            THREEDS_ERROR(isUserError = false),
            PAYMENT_TIMEOUT(isUserError = true),
            PROCESSING_TIMEOUT(isUserError = false),
            INVALID_AMOUNT(isUserError = false),
            RECEIPT_ERROR(isUserError = false);

            companion object {
                /**
                 * Maps by name, one DTO code to one domain code, so listing order does not matter;
                 * with no else branch, a new DTO code stops compilation until it is mapped here.
                 * Callers need this extension in scope, as it lives in the companion.
                 */
                fun TransactionErrorDto.ErrorReasonCode.Code.toTransactionErrorCode(): Code = when (this) {
                    TransactionErrorDto.ErrorReasonCode.Code.ORDER_EXPIRED_ERROR -> ORDER_EXPIRED_ERROR
                    TransactionErrorDto.ErrorReasonCode.Code.ORDER_TTL_REACHED -> ORDER_TTL_REACHED
                    TransactionErrorDto.ErrorReasonCode.Code.ORDER_NOT_FOUND_ERROR -> ORDER_NOT_FOUND_ERROR
                    TransactionErrorDto.ErrorReasonCode.Code.REFUNDED -> REFUNDED
                    TransactionErrorDto.ErrorReasonCode.Code.PARTIALLY_REFUNDED -> PARTIALLY_REFUNDED
                    TransactionErrorDto.ErrorReasonCode.Code.NOT_ENOUGH_FUNDS -> NOT_ENOUGH_FUNDS
                    TransactionErrorDto.ErrorReasonCode.Code.CARD_LIMIT_EXCEEDED -> CARD_LIMIT_EXCEEDED
                    TransactionErrorDto.ErrorReasonCode.Code.CARD_EXPIRED -> CARD_EXPIRED
                    TransactionErrorDto.ErrorReasonCode.Code.CARD_OPERATION_NOT_AVAILABLE -> CARD_OPERATION_NOT_AVAILABLE
                    TransactionErrorDto.ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR -> TRANSACTION_ACQUIRING_ERROR
                    TransactionErrorDto.ErrorReasonCode.Code.INVALID_CONFIRMATION_CODE -> INVALID_CONFIRMATION_CODE
                    TransactionErrorDto.ErrorReasonCode.Code.AUTHORIZATION_REJECT -> AUTHORIZATION_REJECT
                    TransactionErrorDto.ErrorReasonCode.Code.THREEDS_ERROR -> THREEDS_ERROR
                    TransactionErrorDto.ErrorReasonCode.Code.PAYMENT_TIMEOUT -> PAYMENT_TIMEOUT
                    TransactionErrorDto.ErrorReasonCode.Code.PROCESSING_TIMEOUT -> PROCESSING_TIMEOUT
                    TransactionErrorDto.ErrorReasonCode.Code.INVALID_AMOUNT -> INVALID_AMOUNT
                    TransactionErrorDto.ErrorReasonCode.Code.CLIENTS_BANK_REJECT -> CLIENTS_BANK_REJECT
                    TransactionErrorDto.ErrorReasonCode.Code.RECEIPT_ERROR -> RECEIPT_ERROR
                }
            }
        }
    }

    /**
     * Like ErrorNetworkConnection, this subtype adds nothing beyond the copied message and cause.
     */
    class Other(
        exception: Throwable
    ) : TransactionError(exception)
}
