/*
 * Wraps a TransactionId as a transaction's details, with value equality from the data class.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.models

import com.yandex.pay.inapps.core.network.models.transaction.TransactionId

internal data class TransactionDetails(
    val transactionId: TransactionId
)
