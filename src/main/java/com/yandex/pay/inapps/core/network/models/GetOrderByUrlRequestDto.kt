package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.auth.model.OAuthToken

/**
 * Not serialized itself: only [queryParams] become the query, and the optional token goes into the
 * Authorization header.
 */
internal data class GetOrderByUrlRequestDto(
    val oAuthToken: OAuthToken?,
    val queryParams: GetOrderByUrlQueryParamsDto,
)
