/*
 * Models the external link screen as either waiting, or holding a URL with the web view wrapper
 * that loads it.
 */
package com.yandex.pay.inapps.base.presentation.features.externallink

import com.yandex.pay.inapps.feature.webview.api.WebViewFacade

internal sealed interface ExternalLinkUiState {

    object Initial : ExternalLinkUiState

    data class OpenUrl(
        val url: String,
        val webviewFacade: WebViewFacade,
    ) : ExternalLinkUiState
}
