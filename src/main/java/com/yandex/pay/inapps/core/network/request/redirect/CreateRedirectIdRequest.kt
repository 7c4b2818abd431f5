/*
 * Builds a POST to the by-payment-url redirect endpoint from a CreateRedirectIdDto, whose
 * serialized fields become the request parameters under the QueryForPost encoding.
 */
package com.yandex.pay.inapps.core.network.request.redirect

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.redirect.CreateRedirectIdDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class CreateRedirectIdRequest(
    private val redirectIdRequestDto: CreateRedirectIdDto,
) : Request(
    requestInit = {},
) {

    override val requestName: String = "redirect_id"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/orders/by-payment-url/redirect"
    override val requestEncoding: RequestEncoding = RequestEncoding.QueryForPost

    override fun params(): JsonObject {
        // encodeToJsonElement followed by jsonObject throws if the DTO does not serialize to a
        // JSON object, so the DTO must remain a serializable class with an object shape.
        return Json.encodeToJsonElement(redirectIdRequestDto).jsonObject
    }
}
