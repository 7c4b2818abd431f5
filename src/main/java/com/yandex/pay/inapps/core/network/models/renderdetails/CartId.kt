/*
 * Wraps a cart id string; as a value class it serializes as the bare string, and callers cannot
 * read it.
 */
package com.yandex.pay.inapps.core.network.models.renderdetails

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
public value class CartId(
    private val value: String,
)
