/*
 * Holds one nullable force flag and three nullable strings for web view payment.
 */
package com.yandex.pay.inapps.data.remoteconfig.model

internal data class WebViewPaymentData(
    val forceWebViewPayment: Boolean?,
    val webViewUserAgent: String?,
    val webViewClientID: String?,
    val webViewContractVersion: String?
)
