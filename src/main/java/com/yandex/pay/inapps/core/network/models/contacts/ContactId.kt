/*
 * Typed wrapper that kotlinx serialization encodes as the plain underlying string.
 */
package com.yandex.pay.inapps.core.network.models.contacts

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class ContactId(
    public val value: String
)
