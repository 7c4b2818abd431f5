/*
 * Three payment outcomes, matched in JSON by constant name.
 */
package com.yandex.pay.inapps.core.network.models.redirect

import kotlinx.serialization.Serializable

@Serializable
public enum class SimplifiedPaymentStatus {
    PENDING,
    SUCCESS,
    FAILED
}
