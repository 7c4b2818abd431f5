package com.yandex.pay.inapps.core.auth.model

/**
 * The wrapped value is private, so the raw token is not readable from outside.
 */
@JvmInline
value class OAuthToken(private val value: String) {
    companion object
}
