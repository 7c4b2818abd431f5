/*
 * Typed wrapper for an operation id that serializes as its bare string value.
 */
package com.yandex.pay.inapps.core.network.models.operation

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class OperationId(val value: String)
