/*
 * Points BaseNetwork at the pay API by supplying its base URL. The URL wrapper, the
 * Authorization-keyed OkHttp clients and the serializer all come through javax.inject constructor
 * injection.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.common.BaseNetwork
import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey.Authorization
import com.yandex.pay.inapps.core.network.serializer.Serializer
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * The map and serializer are passed unchanged to BaseNetwork.
 */
public class YPayNetwork @Inject constructor(
    payApiBaseUrl: PayApiBaseUrl,
    okHttpClients: @JvmSuppressWildcards Map<Authorization, OkHttpClient>,
    serializer: Serializer,
) : BaseNetwork(okHttpClients, serializer) {
    /**
     * Taken once at construction from the injected PayApiBaseUrl.
     */
    override val baseUrl: String = payApiBaseUrl.value
}
