/*
 * Receives JSON messages the page sends through the JavaScript object nativeAMAndroid, turns each
 * into an AmJavascriptMessage and hands it to the handler; parse failures reach the handler as
 * Error messages.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview.js

import android.net.Uri
import android.webkit.JavascriptInterface
import com.yandex.pay.inapps.feature.webview.api.postmessages.PayJavascriptInterface
import org.json.JSONObject

/**
 * Bindable javascript interface for supporting WebView
 */
internal class AmJavascriptInterface(
    private val handler: (AmJavascriptMessage) -> Unit
) : PayJavascriptInterface {

    override val interfaceName: String = "nativeAMAndroid"

    private companion object {
        // Supported message types
        const val MESSAGE_READY = "ready"
        const val MESSAGE_CLOSE = "close"
        const val MESSAGE_RELOGIN = "chooseAccount"
        const val MESSAGE_OPEN_URL = "openExternalUrl"
    }

    /**
     * Message listener. Parses the received [json] and passes it to an internal [handler]
     */
    @JavascriptInterface
    fun send(json: String) {
        // Called by the WebView on a background thread, so the handler runs there too; an
        // exception the handler throws here is also caught and passed back to it as Error.
        runCatching {
            val jsonMessage = JSONObject(json)
            val message = jsonMessage.getString("message")
            val data = jsonMessage.optJSONObject("data")

            when (message) {
                // ready and openExternalUrl need a data object, so a missing one throws and ends
                // as Error; unknown messages are ignored.
                MESSAGE_READY -> handleReadyMessage(checkNotNull(data))
                MESSAGE_CLOSE -> handleCloseMessage()
                MESSAGE_RELOGIN -> handleReloginMessage()
                MESSAGE_OPEN_URL -> handleOpenUrlMessage(checkNotNull(data))
                else -> Unit
            }
        }.onFailure { handleErrorMessage(it) }
    }

    /**
     * Only status "ok" gives true; a missing or different status gives false.
     */
    private fun handleReadyMessage(data: JSONObject) =
        handler.invoke(AmJavascriptMessage.Ready(data.optString("status") == "ok"))

    private fun handleCloseMessage() =
        handler.invoke(AmJavascriptMessage.Close)

    private fun handleReloginMessage() =
        handler.invoke(AmJavascriptMessage.Relogin)

    /**
     * url is required, while the two flags default to false when absent.
     */
    private fun handleOpenUrlMessage(data: JSONObject) =
        handler.invoke(
            AmJavascriptMessage.OpenUrl(
                url = Uri.parse(data.getString("url")),
                isAuthRequired = data.optBoolean("isAuthRequired"),
                isWebViewClosed = data.optBoolean("isWebViewClosed"),
            )
        )

    private fun handleErrorMessage(error: Throwable) =
        handler.invoke(AmJavascriptMessage.Error(error))

}
