package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * Configuration of requested billing information
 * @param name is billing name required
 * @param email is billing email required
 * @param phone is billing phone required
 */
@Serializable
internal data class RequiredBillingFieldsDto(
    val email: Boolean? = null,
    private val name: Boolean? = null,
    val phone: Boolean? = null
)
