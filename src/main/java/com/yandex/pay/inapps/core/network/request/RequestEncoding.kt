/*
 * Turns a request's JSON params into query values, a JSON body, or query values plus a body with
 * no content, one object per choice; none of the three objects reads the serializer argument.
 */
package com.yandex.pay.inapps.core.network.request

import com.yandex.pay.inapps.core.network.common.MimeType
import com.yandex.pay.inapps.core.network.serializer.Serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

interface RequestEncoding {
    fun encodeRequest(
        params: JsonObject,
        serializer: Serializer
    ): EncodedRequestParameters

    object Query : RequestEncoding {
        override fun encodeRequest(params: JsonObject, serializer: Serializer): EncodedRequestParameters {
            // Each value must be a JSON primitive, taken unquoted: {"a":1,"b":"x"} gives a=1 and
            // b=x, while a nested object, array or JsonNull makes jsonPrimitive throw.
            return EncodedRequestParameters(
                parameters = params.mapValues { it.value.jsonPrimitive.content },
                body = null
            )
        }
    }

    object Body : RequestEncoding {
        override fun encodeRequest(params: JsonObject, serializer: Serializer): EncodedRequestParameters {
            // Writes the whole object as JSON text with the MimeType.APPLICATION_JSON media type;
            // query parameters keep their empty default.
            return EncodedRequestParameters(
                body = RequestBody.create(MimeType.APPLICATION_JSON.asMediaType(), params.toString())
            )
        }
    }

    object QueryForPost : RequestEncoding {
        override fun encodeRequest(params: JsonObject, serializer: Serializer): EncodedRequestParameters {
            // Same query mapping as Query, but the body is non-null with no content, for methods
            // that must carry a body.
            return EncodedRequestParameters(
                parameters = params.mapValues { it.value.jsonPrimitive.content },
                body = "".toRequestBody()
            )
        }
    }
}
