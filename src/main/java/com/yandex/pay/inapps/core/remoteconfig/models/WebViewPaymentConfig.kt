package com.yandex.pay.inapps.core.remoteconfig.models

/**
 * The client configuration for web view payment.
 *
 * @property forceWebViewPayment Indicates whether web view payment is forced.
 * @property webViewUserAgent User agent for the web view.
 * @property webViewClientID Client ID for the web view.
 * @property webViewContractVersion Contract version for the web view.
 */
data class WebViewPaymentConfig(
    val forceWebViewPayment: Boolean,
    val webViewUserAgent: String,
    val webViewClientID: String,
    val webViewContractVersion: String
)
