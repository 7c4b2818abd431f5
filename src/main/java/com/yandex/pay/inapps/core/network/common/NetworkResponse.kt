/*
 * Holds what NetworkFacade keeps of an OkHttp response, with the body passed on unread.
 */
package com.yandex.pay.inapps.core.network.common

import okhttp3.ResponseBody

internal data class NetworkResponse(
    val requestName: String,
    val requestId: String,
    val responseCode: Int,
    val isSuccessful: Boolean,
    val responseBody: ResponseBody?,
)
