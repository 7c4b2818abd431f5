/*
 * Sealed root of the API error details; the custom serializer picks each subclass from its message
 * field.
 */
package com.yandex.pay.inapps.core.network.response.error

import com.yandex.pay.inapps.core.network.serializer.error.YPayApiErrorSerializer
import kotlinx.serialization.Serializable

@Serializable(with = YPayApiErrorSerializer::class)
sealed class YPayApiErrorDetails {

	abstract val message: String
}
