/*
 * Builds a POST to the tokenize endpoint that carries card data serialized from a
 * TokenizationRequestDto. The base Request is set up with useAuth false, so credentials come only
 * from additionalHeaders. That method always sends the service token and adds the OAuth token only
 * when one was given. params() turns the whole DTO into the JSON object that goes with Body
 * encoding.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationRequestDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class CardTokenizationRequest(
    private val oAuthToken: OAuthToken?,
    private val serviceToken: ServiceToken,
    private val requestDto: TokenizationRequestDto,
) : Request({ useAuth = false }) {

    override val requestName: String = "diehard_card_tokenization"

    override val requestPath: String = "api/v2/tokenize"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override val method: RestMethod = RestMethod.POST

    // A new mutable map is built on each call; with a null oAuthToken the result holds only the
    // service token header.
    override fun additionalHeaders(): Map<String, String> = mutableMapOf<String, String>().also { headers ->
        headers[Header.ServiceToken.value] = serviceToken.value
        oAuthToken?.let { headers[Header.OAuthToken.value] = it.value }
    }

    override fun params(): JsonObject = Json.encodeToJsonElement(requestDto).jsonObject
}
