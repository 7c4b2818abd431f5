/*
 * Builds the v2 transaction start call: a POST to the order's transactions path whose body is the
 * start DTO encoded as JSON, with an Authorization header only when the optional token is present.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.StartTransactionRequestDto
import com.yandex.pay.inapps.core.network.models.order.CheckoutOrderId
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Starts a transaction that needs no sign-in (anonymous payer); a token, when there is one, is
 * sent along, like the v2 transaction check that polls the result.
 */
internal class StartV2TransactionRequest(
    orderId: CheckoutOrderId,
    private val data: StartTransactionRequestDto,
    private val oAuthToken: OAuthToken?,
) : Request({ useAuth = false }) {

    override val requestName: String = "start_transaction_v2"

    override val method: RestMethod = RestMethod.POST

    // The path is relative, with no leading slash; an order id "abc" gives
    // "api/v2/orders/abc/transactions".
    override val requestPath: String = "api/v2/orders/${orderId.value}/transactions"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    // A null token gives no extra headers; otherwise addAuthorization adds the token to an empty
    // map, so this request adds no other header.
    override fun additionalHeaders(): Map<String, String> =
        oAuthToken?.let { addAuthorization(emptyMap(), it) } ?: emptyMap()

    override fun params(): JsonObject = Json.encodeToJsonElement(data).jsonObject
}
