package com.yandex.pay.inapps.core.network.ssl

import okhttp3.OkHttpClient

/**
 * Leaves the builder's default TLS setup (the platform's trusted certificates) untouched.
 */
internal class NoOpSSLContextCreator : SSLContextCreator {
	override fun createSSLConfiguredClient(baseOkHttpClientBuilder: OkHttpClient.Builder): OkHttpClient.Builder =
		baseOkHttpClientBuilder
}
