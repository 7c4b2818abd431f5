/*
 * Contract for applying an SSL setup to an OkHttp client builder.
 */
package com.yandex.pay.inapps.core.network.ssl

import okhttp3.OkHttpClient

internal interface SSLContextCreator {

	fun createSSLConfiguredClient(
		baseOkHttpClientBuilder: OkHttpClient.Builder
	): OkHttpClient.Builder
}
