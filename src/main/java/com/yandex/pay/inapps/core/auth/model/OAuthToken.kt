/*
 * Inline wrapper that gives the raw OAuth token string a distinct type.
 */
package com.yandex.pay.inapps.core.auth.model

@JvmInline
value class OAuthToken(val value: String) {
    companion object
}
