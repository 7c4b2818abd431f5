package com.yandex.pay.inapps.core.network.models.order

import kotlinx.serialization.Serializable

/**
 * Id of the checkout order that transactions and session bindings refer to; serialized as a bare
 * JSON string.
 */
@Serializable
@JvmInline
value class CheckoutOrderId(val value: String)
