/*
 * Deserializable wrapper carrying the transaction returned when one is started.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class StartTransactionResponseDto(
    val transaction: TransactionDto
)
