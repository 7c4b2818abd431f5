package com.yandex.pay.inapps.core.network.models.paymentsheet

import kotlinx.serialization.Serializable

/**
 * Kind of payment method; serialized under its name (e.g. "CARD").
 */
@Serializable
enum class PaymentMethodType {
    CARD,
    SBP,
    SPLIT,
}
