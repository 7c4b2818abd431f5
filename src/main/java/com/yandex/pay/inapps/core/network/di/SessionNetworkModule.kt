/*
 * Builds the networking bindings: two OkHttp clients keyed by authorization, per-Environment base
 * URLs and Trust settings, and the API and Network implementations. The two clients share the SSL
 * setup and the order of their common interceptors, and only the authorized one adds
 * AuthInterceptor in front. The three @NetworkNameKey entries fill the map that NetworkFacade uses
 * to look networks up.
 */
package com.yandex.pay.inapps.core.network.di

import com.yandex.pay.inapps.core.network.R
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentApi
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentApiBaseUrl
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentApiImpl
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentNetwork
import com.yandex.pay.inapps.core.network.api.pay.PayApiBaseUrl
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.api.pay.YPayApiImpl
import com.yandex.pay.inapps.core.network.api.pay.YPayNetwork
import com.yandex.pay.inapps.core.network.api.trust.TrustApi
import com.yandex.pay.inapps.core.network.api.trust.TrustApiBaseUrl
import com.yandex.pay.inapps.core.network.api.trust.TrustApiImpl
import com.yandex.pay.inapps.core.network.api.trust.TrustNetwork
import com.yandex.pay.inapps.core.network.common.Network
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.di.mapkeys.NetworkNameKey
import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.inapps.core.network.interceptor.AuthInterceptor
import com.yandex.pay.inapps.core.network.interceptor.FormIdInterceptor
import com.yandex.pay.inapps.core.network.interceptor.NetworkConnectionInterceptor
import com.yandex.pay.inapps.core.network.interceptor.SessionIdInterceptor
import com.yandex.pay.inapps.core.network.interceptor.VersionInterceptor
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.metrica.BaseRequestsLogger
import com.yandex.pay.inapps.core.network.models.environment.Environment
import com.yandex.pay.inapps.core.network.models.environment.Environment.DEV
import com.yandex.pay.inapps.core.network.models.environment.Environment.PROD
import com.yandex.pay.inapps.core.network.models.environment.Environment.SANDBOX
import com.yandex.pay.inapps.core.network.models.trust.CardBindingEncodedKey
import com.yandex.pay.inapps.core.network.models.trust.RegionId
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.models.trust.TrustEnvironment
import com.yandex.pay.inapps.core.network.ssl.SSLContextCreator
import com.yandex.pay.inapps.core.network.ssl.createSSLContextCreator
import com.yandex.pay.inapps.core.network.utils.isDevBuild
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
internal class SessionNetworkModule {

    /**
     * OkHttp runs application interceptors on a request in the order they were added, so list
     * order here is call order. Responses pass back through them in reverse.
     */
    private fun OkHttpClient.Builder.addInterceptors(
        additionalInterceptors: List<Interceptor>,
    ): OkHttpClient.Builder {
        additionalInterceptors.forEach { this.addInterceptor(it) }
        return this
    }

    /**
     * Whatever createSSLConfiguredClient returns is dropped and the chain continues with this same
     * builder, so only the changes it makes to the builder itself reach the built client.
     */
    private fun OkHttpClient.Builder.configureSsl(
        sslContextCreator: SSLContextCreator,
    ): OkHttpClient.Builder {
        sslContextCreator.createSSLConfiguredClient(this)
        return this
    }

    /**
     * Stored under Authorization.YES. AuthInterceptor sees each request first, before the session,
     * form and version interceptors, and NetworkConnectionInterceptor sees it last among them.
     */
    @Provides
    @IntoMap
    @OkHttpClientKey(OkHttpClientKey.Authorization.YES)
    internal fun provideAuthOkHttpClient(
        sslContextCreator: SSLContextCreator,
        authInterceptor: AuthInterceptor,
        sessionIdInterceptor: SessionIdInterceptor,
        formIdInterceptor: FormIdInterceptor,
        versionInterceptor: VersionInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .configureSsl(sslContextCreator)
        .addInterceptors(
            additionalInterceptors = listOf(
                authInterceptor,
                sessionIdInterceptor,
                formIdInterceptor,
                versionInterceptor,
                networkConnectionInterceptor,
            )
        )
        .build()

    private fun OkHttpClient.Builder.addInterceptorsNoAuth(
        additionalInterceptors: List<Interceptor>,
    ): OkHttpClient.Builder {
        additionalInterceptors.forEach { this.addInterceptor(it) }
        return this
    }

    private fun OkHttpClient.Builder.configureSslNoAuth(
        sslContextCreator: SSLContextCreator,
    ): OkHttpClient.Builder {
        sslContextCreator.createSSLConfiguredClient(this)
        return this
    }

    /**
     * Stored under Authorization.NO. It has the same interceptors in the same order minus
     * AuthInterceptor, so requests through it get no authorization from this chain.
     */
    @Provides
    @IntoMap
    @OkHttpClientKey(OkHttpClientKey.Authorization.NO)
    internal fun provideNoAuthOkHttpClient(
        sslContextCreator: SSLContextCreator,
        sessionIdInterceptor: SessionIdInterceptor,
        formIdInterceptor: FormIdInterceptor,
        versionInterceptor: VersionInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .configureSslNoAuth(sslContextCreator)
        .addInterceptorsNoAuth(
            additionalInterceptors = listOf(
                sessionIdInterceptor,
                formIdInterceptor,
                versionInterceptor,
                networkConnectionInterceptor,
            ),
        )
        .build()

    /**
     * Unscoped, so each client provider above receives its own SSLContextCreator. The only input
     * taken from the environment is isDevBuild().
     */
    @Provides
    internal fun provideSslContextCreator(environment: Environment): SSLContextCreator =
        createSSLContextCreator(environment.isDevBuild())

    /**
     * Each base URL ends with '/' so relative paths resolve beneath it rather than replacing its
     * last segment. The system property [BACKEND_URL_PROPERTY], when set, names the root of a
     * backend stand-in, and outside PROD each API is then served under it (e.g. "<root>/pay/")
     * instead of the environment's host.
     */
    @Provides
    internal fun provideMobilePaymentApiBaseUrl(environment: Environment): MobilePaymentApiBaseUrl =
        MobilePaymentApiBaseUrl(value = standInBaseUrl(environment, "mobpayment") ?: when (environment) {
            // The when has no else branch, so adding an Environment value breaks compilation here
            // until it gets a URL. The when is only reached when standInBaseUrl returns null.
            DEV -> "https://mobpayment-test.example/"
            SANDBOX, PROD -> "https://mobpayment.example/"
        })

    @Provides
    internal fun providePayApiBaseUrl(environment: Environment): PayApiBaseUrl =
        PayApiBaseUrl(value = standInBaseUrl(environment, "pay") ?: when (environment) {
            DEV -> "https://test.pay.example/"
            SANDBOX -> "https://sandbox.pay.example/"
            PROD -> "https://pay.example/"
        })

    @Provides
    internal fun provideTrustApiBaseUrl(environment: Environment): TrustApiBaseUrl =
        TrustApiBaseUrl(value = standInBaseUrl(environment, "trust") ?: when (environment) {
            DEV -> "https://pci-tf.fin.example/"
            SANDBOX, PROD -> "https://diehard.example/"
        })

    private fun standInBaseUrl(environment: Environment, api: String): String? =
        System.getProperty(BACKEND_URL_PROPERTY)?.takeIf { environment != PROD }
            ?.let { root -> root.trimEnd('/') + "/" + api + "/" }

    /**
     * The card binding key resource is chosen by isDevBuild(), while the service token is chosen
     * by the DEV case of the when, so the two follow separate tests of the same environment.
     */
    @Provides
    internal fun provideTrustEnvironment(environment: Environment): TrustEnvironment =
        TrustEnvironment(
            cardBindingEncodedKey = CardBindingEncodedKey(
                if (environment.isDevBuild()) R.raw.yandexpay_bindings_key_stage else R.raw.yandexpay_bindings_key_prod
            ),
            serviceToken = ServiceToken(when (environment) {
                // SANDBOX shares the PROD token here, just as the mobpayment and Trust hosts group
                // SANDBOX with PROD, whereas the Pay API has its own SANDBOX host.
                DEV -> "DEV_SERVICE_TOKEN_PLACEHOLDER"
                SANDBOX, PROD -> "PROD_SERVICE_TOKEN_PLACEHOLDER"
            }),
            regionId = RegionId(225)
        )

    @Provides
    @IntoMap
    @NetworkNameKey(NetworkName.MobilePayment)
    internal fun mobilePaymentNetwork(impl: MobilePaymentNetwork): Network =
        impl

    @Provides
    internal fun provideMobilePaymentApi(impl: MobilePaymentApiImpl): MobilePaymentApi =
        impl

    @Provides
    internal fun provideTrustApi(impl: TrustApiImpl): TrustApi =
        impl

    @Provides
    internal fun provideYPayApi(impl: YPayApiImpl): YPayApi =
        impl

    @Provides
    internal fun requestsLogger(impl: BaseRequestsLogger): RequestsLogger = impl

    @Provides
    @IntoMap
    @NetworkNameKey(NetworkName.Trust)
    internal fun trustNetwork(impl: TrustNetwork): Network = impl

    @Provides
    @IntoMap
    @NetworkNameKey(NetworkName.Pay)
    internal fun ypayNetwork(impl: YPayNetwork): Network = impl

    /**
     * Read with System.getProperty on every base URL provider call, so it must be set before those
     * providers run to change that graph's URLs.
     */
    companion object {
        /**
         * Root URL of a payment backend stand-in, e.g. "http://127.0.0.1:8080/".
         */
        const val BACKEND_URL_PROPERTY = "ypay.backend.url"
    }
}
