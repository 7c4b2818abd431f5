/*
 * Adds the form id header to each outgoing request when FormIdHolder currently has one, and
 * otherwise passes the request through unchanged. The id is read anew on every request, so changes
 * in the holder apply to later calls.
 */
package com.yandex.pay.inapps.core.network.interceptor

import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class FormIdInterceptor @Inject constructor(
    private val formIdHolder: FormIdHolder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val modifiedRequest = addHeader(
            chain.request().newBuilder(),
            Header.FormId,
            formIdHolder.getFormId()?.value
        ).build()

        return chain.proceed(modifiedRequest)
    }

    /**
     * Returns the builder untouched for a null value, since OkHttp's addHeader takes only non-null
     * values.
     */
    private fun addHeader(
        builder: Request.Builder,
        header: Header,
        value: String?
    ): Request.Builder {

        return if (value != null) {
            builder.addHeader(header.value, value)
        } else {
            builder
        }
    }
}
