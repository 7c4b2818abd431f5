/*
 * Turns a Request into an OkHttp call against the subclass's baseUrl and suspends until OkHttp
 * answers. The request's useAuth flag picks the client from the injected map, so one network can
 * serve both authorized and anonymous calls. toOkHttpRequest then builds the URL, headers and body
 * from the request's encoding, path and method. Transport failures are mapped to NetworkException
 * types. Any HTTP response, whatever its code, is returned as is, and the caller must check and
 * close it.
 */
package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.serializer.Serializer
import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response

abstract class BaseNetwork(
    private val okHttpClients: Map<OkHttpClientKey.Authorization, OkHttpClient>,
    private val serializer: Serializer,
) : Network {

    private companion object {}

    abstract val baseUrl: String

    override suspend fun executeRequest(request: Request): Response =
        suspendCancellableCoroutine { continuation ->
            val httpClient = okHttpClients[request.getConfiguration().useAuth.toAuthKey()]

            // With no client for the key, the coroutine fails at once and no call is made.
            if (httpClient == null) {
                continuation.resumeWithException(
                    NetworkException.OkHttpCommonException(
                        requestName = request.requestName,
                        message = "No http client provided from map",
                    )
                )

                return@suspendCancellableCoroutine
            }

            val call = httpClient.newCall(
                request = request.toOkHttpRequest()
            )

            call.enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // Unknown-host and socket errors are reported as a missing network.
                        // Anything else becomes a general exception that keeps only the original
                        // message.
                        when (e) {
                            is NetworkException.MissingNetworkException -> {
                                continuation.resumeWithException(e)
                            }
                            is UnknownHostException, is SocketException -> {
                                continuation.resumeWithException(
                                    NetworkException.MissingNetworkException(request.requestName)
                                )
                            }
                            else -> {
                                continuation.resumeWithException(
                                    NetworkException.OkHttpCommonException(
                                        requestName = request.requestName,
                                        message = e.message,
                                    )
                                )
                            }
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        continuation.resume(response)
                    }
                }
            )

            // Cancelling the coroutine cancels the HTTP call. Anything thrown by cancel is
            // swallowed so it cannot escape the cancellation handler.
            continuation.invokeOnCancellation {
                runCatching {
                    call.cancel()
                }
            }
        }

    /**
     * The request's own encoding turns params into the body and the query parameters. requestPath
     * is appended as already-encoded segments, so its slashes split it into separate segments and
     * are not escaped. Query values are percent-encoded by addQueryParameter.
     */
    private fun Request.toOkHttpRequest(): okhttp3
    .Request {
        val encodedRequest = requestEncoding
            .encodeRequest(
                params = params(),
                serializer = serializer,
            )

        val headers = createHeaders(encodedRequest.body, additionalHeaders())

        val url = baseUrl.toHttpUrl()
            .newBuilder()
            .addEncodedPathSegments(requestPath)
            .addQueryParameters(encodedRequest.parameters)
            .build()

        return okhttp3
        .Request
        .Builder()
            .url(url)
            .headers(headers)
            .method(method.value, encodedRequest.body)
            .build()
    }

    /**
     * Keep-alive comes first, then the request's extra headers, then a Content-Type taken from the
     * body, which is added only when there is a body. Bodiless requests therefore carry no
     * Content-Type. Because add appends, a repeated header name keeps every value.
     */
    private fun createHeaders(
        requestBody: RequestBody?,
        additionalHeaders: Map<String, String>,
    ): Headers =
        Headers.Builder()
            .add(Header.Connection.value, "keep-alive")
            .addAll(additionalHeaders)
            .also { builder ->
                requestBody?.let { builder.add(Header.ContentType.value, it.contentType().toString()) }
            }
            .build()

    private fun HttpUrl.Builder.addQueryParameters(params: Map<String, String>) =
        apply {
            params.forEach { this.addQueryParameter(it.key, it.value) }
        }

    private fun Headers.Builder.addAll(params: Map<String, String>) =
        apply {
            params.keys.forEach {
                this.add(it, params[it]!!)
            }
        }

    private fun Boolean.toAuthKey(): OkHttpClientKey.Authorization =
        when (this) {
            true -> OkHttpClientKey.Authorization.YES
            false -> OkHttpClientKey.Authorization.NO
        }
}
