/*
 * Sends a Request and suspends until its raw OkHttp Response arrives.
 */
package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.core.network.request.Request
import okhttp3.Response

interface Network {

    suspend fun executeRequest(request: Request): Response
}
