/*
 * Serializable flags marking which shipping contact fields are required; each is null when
 * omitted.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class RequiredShippingFieldsDto(
    val email: Boolean? = null,
    private val name: Boolean? = null,
    val phone: Boolean? = null,
)
