package com.yandex.pay.inapps.feature.webview.api.postmessages

/**
 * An object added to the web view's javascript (see [com.yandex.pay.inapps.feature.webview.api.WebViewFacade.init]);
 * the page reaches its `@JavascriptInterface` methods under [interfaceName].
 */
public interface PayJavascriptInterface {

    /**
     * Name of the object in the page's javascript.
     */
    public val interfaceName: String
}
