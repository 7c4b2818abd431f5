/*
 * Groups the inputs for payment tokenization initialization: a purchase token, a service token, a
 * uid and an OAuth token that may be null.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken

data class InitPaymentTokenizationDataParams(
    val purchaseToken: String,
    val oAuthToken: OAuthToken?,
    val serviceToken: ServiceToken,
    val uid: String
)
