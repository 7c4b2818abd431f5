/*
 * Describes the POST that sends payment data, built like the tokenization request: the DTO becomes
 * the JSON body via params() and Body encoding, and headers carry the service token, an optional
 * OAuth token and a non-empty uid. The constructor takes the DTO before the OAuth token, so
 * positional calls must keep that order.
 */
package com.yandex.pay.inapps.core.network.request.cardbinding

import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataRequestDto
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

internal class SupplyPaymentDataRequest(
    private val serviceToken: ServiceToken,
    private val uid: String,
    private val supplyPaymentDataRequestDto: SupplyPaymentDataRequestDto,
    private val oAuthToken: String?
) : Request({ useAuth = false }) {

    override val requestName: String = "supply_payment_data"

    override val requestPath: String = "v2/supply_payment_data"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override val method: RestMethod = RestMethod.POST

    override fun additionalHeaders(): Map<String, String> =
        mutableMapOf(Header.ServiceToken.value to serviceToken.value).apply {
            // A null token adds no header; any non-null value is sent as given.
            oAuthToken?.let {
                put(Header.OAuthToken.value, it)
            }
            // The uid header is written only for a non-empty uid.
            if (uid.isNotEmpty()) {
                put(Header.Uid.value, uid)
            }
        }

    override fun params(): JsonObject {
        // Encodes the DTO with Json.Default; jsonObject throws if the encoded element is not an
        // object.
        val json = Json.Default
        return json.encodeToJsonElement(
            json.serializersModule.serializer<SupplyPaymentDataRequestDto>(),
            supplyPaymentDataRequestDto
        ).jsonObject
    }
}
