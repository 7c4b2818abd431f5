/*
 * Serializable billing contact holding an optional email, null when it is not supplied.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BillingContactDto(
    private val email: String? = null,
)
