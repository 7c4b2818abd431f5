/*
 * One-off actions the payment WebView screen asks its host to carry out: load a page, open a link
 * outside the app, or go back.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview

import com.yandex.pay.inapps.core.remoteconfig.models.WebViewPaymentConfig
import com.yandex.pay.inapps.feature.webview.api.WebViewFacade
import com.yandex.pay.inapps.feature.webview.api.models.WebViewCookie

/**
 * Side effects for payment.
 */
internal sealed interface PaymentWebViewSideEffect {

    /**
     * Bundles the facade, its config, both URLs and the extra headers and cookies needed to load
     * the page.
     */
    data class LoadTargetURL(
        val webViewFacade: WebViewFacade,
        val webViewConfig: WebViewPaymentConfig,
        val paymentUrl: String,
        val targetUrl: String,
        val extraHeaders: Map<String, String>,
        val extraCookies: List<WebViewCookie>,
    ) : PaymentWebViewSideEffect

    data class OpenExternalUrl(
        val url: String,
    ) : PaymentWebViewSideEffect

    object BackPressed : PaymentWebViewSideEffect
}
