/*
 * Describes a GET that fetches an order by payment URL, with useAuth off. The
 * GetOrderByUrlRequestDto is split into two parts. Its optional OAuth token goes only into the
 * headers, and only its queryParams are serialized into the params object.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlRequestDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class GetOrderByUrlRequest(
    private val getOrderByUrlRequestDto: GetOrderByUrlRequestDto
) : Request({ useAuth = false }) {

    override val requestName = "get_order_by_url"

    override val method = RestMethod.GET

    override val requestPath = "api/v1/orders/by-payment-url"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    // With no token in the DTO the map is empty, so the request carries no authorization of its
    // own.
    override fun additionalHeaders(): Map<String, String> {
        return getOrderByUrlRequestDto.oAuthToken?.let { oAuthToken ->
            addAuthorization(emptyMap(), oAuthToken)
        } ?: emptyMap()
    }

    override fun params(): JsonObject = Json.encodeToJsonElement(getOrderByUrlRequestDto.queryParams).jsonObject
}
