/*
 * Slug wrapper that, as a value class, serializes as a bare JSON string.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class DiscountSlugDto(val value: String)
