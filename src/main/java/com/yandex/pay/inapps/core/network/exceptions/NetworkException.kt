/*
 * Defines the closed set of network failures the client raises. Each one is an IOException, so it
 * can be thrown from inside OkHttp interceptors and calls. Its message is built from the request
 * name and, where known, the request id, response code or API error details. Subclasses also
 * implement holder interfaces, so callers can read details, requestId or code without matching
 * every subclass.
 */
package com.yandex.pay.inapps.core.network.exceptions

import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails
import java.io.IOException

internal sealed class NetworkException(message: String) : IOException(message) {

    /**
     * Raised when the network never becomes available; details falls back to a fixed text.
     */
    class MissingNetworkException(
        requestName: String,
        override val details: String = "Request missing network",
    ) : NetworkException(
        "Request $requestName could not be executed due to the missing network",
    ),
        NetworkCommonHolder

    /**
     * A null message is interpolated as the text null in the exception message.
     */
    class OkHttpCommonException(
        requestName: String,
        message: String?,
        override val details: String = "Request failed",
    ) : NetworkException(
        "Request $requestName could not be executed due to the exception in okHttp flow, message: $message",
    ),
        NetworkCommonHolder

    class EmptyBodyException(
        requestName: String,
        override val requestId: String,
        override val details: String = "Empty response body",
    ) : NetworkException(
        "Empty response body for requestName: $requestName, requestId: $requestId",
    ),
        NetworkCommonHolder,
        NetworkRequestIdHolder


    /**
     * Carries only the status code, without any parsed error body.
     */
    class BadCodeException(
        requestName: String,
        override val requestId: String,
        override val code: Int,
    ) : NetworkException(
        "Server responded with code $code " +
                "for requestName: $requestName, requestId: $requestId",
    ),
        NetworkCodeHolder,
        NetworkRequestIdHolder

    /**
     * Only details.message goes into the exception text; the full details object stays available
     * to callers.
     */
    class YPayApiException(
        requestName: String,
        override val requestId: String,
        override val code: Int,
        val details: YPayApiErrorDetails
    ) : NetworkException(
        "Server responded with code $code " +
                "for requestName: $requestName, requestId: $requestId, message: ${details.message}",
    ),
        NetworkCodeHolder,
        NetworkRequestIdHolder
}
