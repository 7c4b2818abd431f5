/*
 * Pairs a tokenization request body with its service token and a nullable OAuth token.
 */
package com.yandex.pay.inapps.core.network.models.trust.tokenization

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken

internal data class TokenizationRequestParams(
    val oAuthToken: OAuthToken?,
    val serviceToken: ServiceToken,
    val dto: TokenizationRequestDto
)
