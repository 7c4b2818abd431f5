package com.yandex.pay.inapps.feature.webview.api.postmessages

import android.webkit.JavascriptInterface

/**
 * A special type of [PayJavascriptInterface] for loading additional
 * postMessages handling functionality into webview javascript.
 */
public abstract class PostMessageJavascriptInterface : PayJavascriptInterface {

    override val interfaceName: String = "YandexPayAndroid"

    @JavascriptInterface
    public fun receiveMessage(data: String) {
        messageReceived(data)
    }

    /**
     * Called when message from web page is received.
     */
    public abstract fun messageReceived(data: String)
}
