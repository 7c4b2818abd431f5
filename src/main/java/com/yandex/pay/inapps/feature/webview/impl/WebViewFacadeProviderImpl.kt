/*
 * Creates a new, uninitialised WebViewFacadeImpl on each call and passes on the SSL proceed flag.
 * Callers must still call init.
 */
package com.yandex.pay.inapps.feature.webview.impl

import com.yandex.pay.inapps.feature.webview.api.WebViewFacade
import com.yandex.pay.inapps.feature.webview.api.WebViewFacadeProvider

/**
 * Default implementation for [WebViewFacadeProvider]
 */
public class WebViewFacadeProviderImpl(
    private val proceedSslError: Boolean,
) : WebViewFacadeProvider {

    override suspend fun provideWebViewFacade(): WebViewFacade = WebViewFacadeImpl(proceedSslError)
}
