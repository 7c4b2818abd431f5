/*
 * Builds a GET for payment-URL meta info from a PaymentUrlMetaInfoDto; the DTO's serialized fields
 * are sent as query parameters, and nothing else about the request depends on input.
 */
package com.yandex.pay.inapps.core.network.request.redirect

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Example:
 *
 *     val request =
 *          GetPaymentUrlMetaInfoRequest(paymentUrlRequestDto)
 */
internal class GetPaymentUrlMetaInfoRequest(
        private val paymentUrlRequestDto: PaymentUrlMetaInfoDto,
) : Request(
    requestInit = {},
) {

    override val requestName: String = "payment_url_info_meta"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v1/orders/meta/by-payment-url"
    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    override fun params(): JsonObject {
        // Each call serializes the DTO into a new JsonObject; jsonObject throws if the DTO encodes
        // to an element that is not an object, such as a primitive or an array.
        return Json.encodeToJsonElement(paymentUrlRequestDto).jsonObject
    }
}
