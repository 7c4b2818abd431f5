/*
 * Describes the POST that opens a payment tokenization context: params() turns the DTO into a JSON
 * object, which Body encoding sends as the JSON request body. useAuth is switched off, and any
 * OAuth token goes in the separate Header.OAuthToken header next to the service token and uid.
 */
package com.yandex.pay.inapps.core.network.request.cardbinding

import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

internal class InitPaymentTokenizationRequest(
    private val serviceToken: ServiceToken,
    private val uid: String,
    private val oAuthToken: String?,
    private val initPaymentTokenizationRequestDto: InitPaymentTokenizationRequestDto
) : Request({ useAuth = false }) {

    override val requestName: String = "init_payment_tokenization_context"

    override val requestPath: String = "v2/init_payment_tokenization_context"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override val method: RestMethod = RestMethod.POST

    override fun additionalHeaders(): Map<String, String> =
        mutableMapOf(Header.ServiceToken.value to serviceToken.value).apply {
            // Only a null token is skipped; no blank check is made here.
            oAuthToken?.let {
                put(Header.OAuthToken.value, it)
            }
            // Unlike the token, the uid is checked for emptiness, so an empty uid leaves the
            // header out.
            if (uid.isNotEmpty()) {
                put(Header.Uid.value, uid)
            }
        }

    override fun params(): JsonObject {
        // Json.Default encodes the DTO with its generated serializer; jsonObject throws if the
        // result is not a JSON object, which Body encoding needs.
        val json = Json.Default
        return json.encodeToJsonElement(
            json.serializersModule.serializer<InitPaymentTokenizationRequestDto>(),
            initPaymentTokenizationRequestDto
        ).jsonObject
    }
}
