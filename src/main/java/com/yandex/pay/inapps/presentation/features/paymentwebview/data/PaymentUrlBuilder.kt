/*
 * Builds payment page links: a companion factory picks a base URL by environment, the setters
 * append query parameters to one shared Uri.Builder, and build() turns the result into an Info.
 * Parameters accumulate in call order and are never replaced, so calling a setter twice adds that
 * parameter twice.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview.data

import android.net.Uri
import com.yandex.pay.inapps.YPayApiEnvironment

internal class PaymentUrlBuilder private constructor(baseUrl: String) {

    private val uriBuilder = Uri.parse(baseUrl).buildUpon()

    /**
     * Each setter returns the shared Uri.Builder itself, so further appends on the returned value
     * also change what build() produces.
     */
    fun setPaymentUrl(paymentUrl: String): Uri.Builder = uriBuilder
        .appendQueryParameter("link", paymentUrl)

    fun setSessionId(sessionId: String): Uri.Builder = uriBuilder
        .appendQueryParameter("sessionId", sessionId)

    fun setClientId(clientId: String): Uri.Builder = uriBuilder
        .appendQueryParameter("clientId", clientId)

    fun setMerchantId(merchantId: String): Uri.Builder = uriBuilder
        .appendQueryParameter("merchantId", merchantId)

    fun setContractVersion(contractVersion: String): Uri.Builder = uriBuilder
        .appendQueryParameter("contractVersion", contractVersion)

    fun setMetadata(metadata: String?): Uri.Builder = uriBuilder
        .appendQueryParameter("metadata", metadata)

    /**
     * The tld field is always "ru" whatever the environment.
     */
    fun build() = Info(url = uriBuilder.build().toString(), tld = "ru")

    data class Info(public val url: String, private val tld: String)

    companion object {
        private fun resolveSuffix(environment: YPayApiEnvironment): String = when (environment) {
            YPayApiEnvironment.PROD -> "applink.pay.yandex.ru"
            YPayApiEnvironment.SANDBOX -> "applink.sandbox.pay.yandex.ru"
        }

        fun forMobSdk(environment: YPayApiEnvironment): PaymentUrlBuilder {
            val base = "https://mobsdk.%s/payment"
            val suffix = resolveSuffix(environment)
            return PaymentUrlBuilder(baseUrl = base.format(suffix))
        }

        fun forResult(environment: YPayApiEnvironment, clientId: String): PaymentUrlBuilder {
            val base = "https://%s.merchant.%s/payment-result"
            val suffix = resolveSuffix(environment)
            return PaymentUrlBuilder(baseUrl = base.format(clientId, suffix))
        }
    }
}
