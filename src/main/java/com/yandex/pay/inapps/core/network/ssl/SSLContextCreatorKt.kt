/*
 * Chooses the trust-all SSL setup when the flag is set, otherwise the no-op one.
 */
@file:JvmName("SSLContextCreatorKt")

package com.yandex.pay.inapps.core.network.ssl

internal fun createSSLContextCreator(isTrustAll: Boolean): SSLContextCreator {
	return when {
		isTrustAll -> TrustAllSSLContextCreator()
		else -> NoOpSSLContextCreator()
	}
}
