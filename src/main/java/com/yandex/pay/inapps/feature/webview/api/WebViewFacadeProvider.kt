package com.yandex.pay.inapps.feature.webview.api

/**
 * A facade for dynamic WebView loading.
 */
public interface WebViewFacadeProvider {

    /**
     * Fetch [WebViewFacade] from platform.
     */
    public suspend fun provideWebViewFacade(): WebViewFacade
}
