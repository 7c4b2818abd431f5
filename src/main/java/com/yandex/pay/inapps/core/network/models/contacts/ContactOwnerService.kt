/*
 * Keeps this string type-distinct from others while still serializing as a bare string.
 */
package com.yandex.pay.inapps.core.network.models.contacts

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class ContactOwnerService(
    public val value: String,
)
