/*
 * Wraps a string in a typed value that serializes as a bare string, not an object.
 */
package com.yandex.pay.inapps.core.network.models.metadata

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Metadata(val value: String)
