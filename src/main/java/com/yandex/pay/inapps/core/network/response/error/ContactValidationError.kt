/*
 * Serializable contact validation error detail whose message has a default, while params has none
 * and must be present when decoding.
 */
package com.yandex.pay.inapps.core.network.response.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ContactValidationError(
    override val message: String = "CONTACT_VALIDATION_ERROR",
    val params: Params
): YPayApiErrorDetails() {
    /**
     * Both fields default to null when absent, and the JSON key response_status is read into
     * responseStatus.
     */
    @Serializable
    internal data class Params(
        val description: String? = null,
        @SerialName("response_status")
        val responseStatus: String? = null
    )
}
