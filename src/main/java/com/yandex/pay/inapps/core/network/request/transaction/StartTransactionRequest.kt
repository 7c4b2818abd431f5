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
 * Starts a transaction of a signed-in payer on the checkout order; the payer's token is required
 * and sent by the request itself, like the v1 transaction check that polls the result.
 */
internal class StartTransactionRequest(
    checkoutOrderId: CheckoutOrderId,
    private val data: StartTransactionRequestDto,
    private val oAuthToken: OAuthToken,
) : Request({ useAuth = false }) {

    override val requestName: String = "start_transaction"

    override val method: RestMethod = RestMethod.POST

    override val requestPath: String = "api/v1/orders/${checkoutOrderId.value}/transactions"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun additionalHeaders(): Map<String, String> = addAuthorization(emptyMap(), oAuthToken)

    override fun params(): JsonObject = Json.encodeToJsonElement(data).jsonObject
}
