/*
 * Describes a GET that fetches order metadata by payment URL. The whole
 * GetMerchantIdByUrlRequestDto becomes the params object, used with Query encoding. It keeps the
 * base Request defaults and adds no headers of its own.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class GetMerchantIdByUrlRequest(
    private val getMerchantIdByUrlRequestDto: GetMerchantIdByUrlRequestDto
) : Request() {
    override val requestName = "get_merchant_id_by_url"

    override val method = RestMethod.GET

    override val requestPath = "api/v1/orders/meta/by-payment-url"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    /**
     * The DTO must serialize to a JSON object, because jsonObject throws IllegalArgumentException
     * for any other element.
     */
    override fun params(): JsonObject = Json.encodeToJsonElement(getMerchantIdByUrlRequestDto).jsonObject
}
