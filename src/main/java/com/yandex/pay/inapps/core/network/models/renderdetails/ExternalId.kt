/*
 * Wraps an external id string that serializes as a plain string and is not readable outside the
 * class.
 */
package com.yandex.pay.inapps.core.network.models.renderdetails

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
public value class ExternalId(
    private val value: String,
)
