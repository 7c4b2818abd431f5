/*
 * Holds the 3-D Secure step's state. Initial makes the fragment load nothing, while Open3DS
 * carries the challenge URL, extra request headers and cookies, and the post-message JavaScript
 * interfaces used to set up the web view.
 */
package com.yandex.pay.inapps.base.presentation.confirm3ds

import com.yandex.pay.inapps.feature.webview.api.models.WebViewCookie
import com.yandex.pay.inapps.feature.webview.api.postmessages.PostMessageJavascriptInterface

internal sealed interface Confirm3DsUiState {

    object Initial : Confirm3DsUiState

    data class Open3DS(
        val challengeUrl: String,
        val additionalHttpHeaders: Map<String, String>,
        val additionalCookies: List<WebViewCookie>,
        val postMessageJavascriptInterfaces: List<PostMessageJavascriptInterface>
    ) : Confirm3DsUiState
}
