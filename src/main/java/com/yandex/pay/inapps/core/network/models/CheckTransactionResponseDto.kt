package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * Answer of a transaction check: the transaction in its current status.
 */
@Serializable
internal data class CheckTransactionResponseDto(
    val transaction: TransactionDto,
)
