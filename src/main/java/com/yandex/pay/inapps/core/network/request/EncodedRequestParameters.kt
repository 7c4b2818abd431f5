/*
 * Holds an encoded request's query values and optional body, both empty by default.
 */
package com.yandex.pay.inapps.core.network.request

import okhttp3.RequestBody

data class EncodedRequestParameters(
    val parameters: Map<String, String> = emptyMap(),
    val body: RequestBody? = null
)
