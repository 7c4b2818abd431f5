/*
 * Binds the shared OkHttp request machinery of BaseNetwork to the Trust API. It takes its base URL
 * from the injected TrustApiBaseUrl and passes the authorization-keyed client map straight
 * through.
 */
package com.yandex.pay.inapps.core.network.api.trust

import com.yandex.pay.inapps.core.network.common.BaseNetwork
import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.inapps.core.network.serializer.Serializer
import javax.inject.Inject
import okhttp3.OkHttpClient

internal class TrustNetwork @Inject constructor(
    trustApiBaseUrl: TrustApiBaseUrl,
    okHttpClients: @JvmSuppressWildcards Map<OkHttpClientKey.Authorization, OkHttpClient>,
    serializer: Serializer,
) : BaseNetwork(okHttpClients, serializer) {

    override val baseUrl = trustApiBaseUrl.value
}
