package com.yandex.pay.inapps.feature.webview.api

import android.content.Context
import android.view.View
import android.webkit.WebResourceRequest
import com.yandex.pay.inapps.feature.webview.api.models.WebViewCookie
import com.yandex.pay.inapps.feature.webview.api.postmessages.PayJavascriptInterface

/**
 * View with a web page view.
 * It could be used to perform payment operation.
 */
public interface WebViewFacade {

    /**
     * Web view.
     */
    public val view: View

    /**
     * Url that's currently loaded in web view.
     */
    public val url: String?

    /**
     * Call this method after web view first creation.
     */
    public fun init(
        context: Context,
        javascriptInterfaces: List<PayJavascriptInterface>,
        userAgentProvider: (baseUserAgent: String) -> String? = { it },
        shouldOverrideRequest: (WebResourceRequest) -> Boolean = { false },
        isBottomSheet: Boolean = false,
    )

    /**
     * Loads [url] with additional headers and cookies.
     */
    public fun loadUrl(
        url: String,
        additionalHttpHeaders: Map<String, String>,
        additionalCookies: List<WebViewCookie>,
    )

    /**
     * Destroys the web view and clears its cookies.
     */
    public fun destroy()

    /**
     * Navigates back if possible; returns true if it did.
     */
    public fun handleBack(): Boolean
}
