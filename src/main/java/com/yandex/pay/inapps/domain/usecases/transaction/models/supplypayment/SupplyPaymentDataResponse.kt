/*
 * Holds the result of supplying payment data as a status and a message code, each an enum that
 * carries its own string code.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment

data class SupplyPaymentDataResponse(
    val status: Status,
    val messageCode: MessageCode,
) {

    /**
     * Status codes are lowercase, while MessageCode codes repeat their constant names exactly.
     */
    enum class Status(val code: String) {
        SUCCESS("success"),
        WARNING("warning"),
        UNKNOWN("unknown")
    }

    enum class MessageCode(val code: String) {
        SPLIT_CARD_FORBIDDEN_FOR_SERVICE("SPLIT_CARD_FORBIDDEN_FOR_SERVICE"),
        CARD_FORBIDDEN_FOR_SERVICE("CARD_FORBIDDEN_FOR_SERVICE"),
        NONE("NONE"),
        UNKNOWN("UNKNOWN")
    }

}
