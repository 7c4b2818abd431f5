/*
 * Immutable holder of four string fields: uid, op, opId and loginId.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization

data class InitPaymentTokenizationDataResponse(
    val uid: String,
    val op: String,
    val opId: String,
    val loginId: String
)
