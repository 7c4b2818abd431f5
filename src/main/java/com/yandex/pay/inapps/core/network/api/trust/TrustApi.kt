/*
 * Declares the card-tokenization call for the Trust network and returns its outcome wrapped in a
 * Result.
 */
package com.yandex.pay.inapps.core.network.api.trust

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationResponseDto

internal interface TrustApi {

    /**
     * The OAuth token may be null, but a service token is always required.
     */
    suspend fun tokenization(
        oAuthToken: OAuthToken?,
        serviceToken: ServiceToken,
        requestDto: TokenizationRequestDto,
    ): Result<TokenizationResponseDto>
}
