/*
 * Chooses which concrete error-details class decodes a JSON error body, based only on its message
 * string. The content-polymorphic base serializer first passes the parsed element to
 * selectDeserializer. It then decodes that same element with the subclass serializer that comes
 * back.
 */
package com.yandex.pay.inapps.core.network.serializer.error

import com.yandex.pay.inapps.core.network.response.error.BadRequestError
import com.yandex.pay.inapps.core.network.response.error.ContactValidationError
import com.yandex.pay.inapps.core.network.response.error.OrderExpiredError
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class YPayApiErrorSerializer :
	JsonContentPolymorphicSerializer<YPayApiErrorDetails>(YPayApiErrorDetails::class) {
	override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out YPayApiErrorDetails> {
		// Matching is exact and case-sensitive. For example, {"message":"BAD_REQUEST"} selects
		// BadRequestError, while "bad_request", an unlisted tag or a missing message key ends in
		// the SerializationException below.
		return element.jsonObject["message"]?.jsonPrimitive?.content?.let {
			when (it) {
				"CONTACT_VALIDATION_ERROR" -> ContactValidationError.serializer()
				"BAD_REQUEST" -> BadRequestError.serializer()
				"ORDER_EXPIRED_ERROR" -> OrderExpiredError.serializer()
				else -> null
			}
		} ?: throw SerializationException("Unknown type. You have to specify correct Serializer for this type.")
	}
}
