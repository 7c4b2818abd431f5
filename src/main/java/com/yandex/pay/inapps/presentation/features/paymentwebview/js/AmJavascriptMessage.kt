/*
 * The messages the page can send to the app, as produced by AmJavascriptInterface; Error wraps the
 * exception raised while handling a message.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview.js

import android.net.Uri

internal sealed interface AmJavascriptMessage {
    data class Ready(val status: Boolean) : AmJavascriptMessage
    object Close : AmJavascriptMessage
    object Relogin : AmJavascriptMessage
    data class OpenUrl(val url: Uri, private val isAuthRequired: Boolean, val isWebViewClosed: Boolean) : AmJavascriptMessage
    data class Error(val reason: Throwable) : AmJavascriptMessage
}
