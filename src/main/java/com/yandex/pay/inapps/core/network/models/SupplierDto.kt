/*
 * Serializable supplier details; every field defaults to null, so any absent JSON key still
 * decodes.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class SupplierDto(
    val inn: String? = null,
    val name: String? = null,
    val phones: List<String>? = null
)
