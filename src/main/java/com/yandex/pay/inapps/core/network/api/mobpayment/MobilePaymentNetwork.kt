/*
 * Gives BaseNetwork the mobile payment base URL, along with the serializer and the OkHttp clients
 * keyed by OkHttpClientKey.Authorization. @JvmSuppressWildcards keeps that map's Java type equal
 * to the one Dagger binds.
 */
package com.yandex.pay.inapps.core.network.api.mobpayment

import com.yandex.pay.inapps.core.network.common.BaseNetwork
import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.inapps.core.network.serializer.Serializer
import javax.inject.Inject
import okhttp3.OkHttpClient

internal class MobilePaymentNetwork @Inject constructor(
    mobilePaymentApiBaseUrl: MobilePaymentApiBaseUrl,
    okHttpClients: @JvmSuppressWildcards Map<OkHttpClientKey.Authorization, OkHttpClient>,
    serializer: Serializer,
) : BaseNetwork(okHttpClients, serializer) {

    override val baseUrl = mobilePaymentApiBaseUrl.value
}
