package com.yandex.pay.inapps.core.network.models.transaction

import kotlinx.serialization.Serializable

/**
 * Id of a payment transaction; serialized as a bare JSON string.
 */
@Serializable
@JvmInline
value class TransactionId(val value: String)
