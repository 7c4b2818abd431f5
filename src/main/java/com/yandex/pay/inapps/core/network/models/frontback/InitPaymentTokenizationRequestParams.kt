/*
 * Groups the request body with the service token, uid and an OAuth token that may be null.
 */
package com.yandex.pay.inapps.core.network.models.frontback

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken

internal data class InitPaymentTokenizationRequestParams(
    val serviceToken: ServiceToken,
    val dto: InitPaymentTokenizationRequestDto,
    val uid: String,
    val oAuthToken: OAuthToken?
)
