/*
 * OkHttp interceptor that copies the injected SessionId value into the X-Session-Id header of each
 * outgoing request.
 */
package com.yandex.pay.inapps.core.network.interceptor

import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.models.session.SessionId
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the payment session's id to every request.
 */
internal class SessionIdInterceptor @Inject constructor(
    private val sessionId: SessionId,
) : Interceptor {

    /**
     * addHeader appends rather than replaces any existing X-Session-Id header.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .addHeader(Header.SessionId.value, sessionId.value)
                .build()
        )
}
