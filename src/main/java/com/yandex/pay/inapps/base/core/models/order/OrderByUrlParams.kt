/*
 * Pairs a payment URL with an OAuth token that may be null.
 */
package com.yandex.pay.inapps.base.core.models.order

import com.yandex.pay.inapps.core.auth.model.OAuthToken

internal data class OrderByUrlParams(
    val paymentUrl: String,
    val oAuthToken: OAuthToken?,
)
