/*
 * Cookie value set for the host parsed from url before loading.
 */
package com.yandex.pay.inapps.feature.webview.api.models

public data class WebViewCookie(
    val url: String,
    val value: String,
)
