package com.yandex.pay.inapps.core.network.common

/**
 * HTTP method of a request; [value] is the method name OkHttp is given.
 */
enum class RestMethod(val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
}
