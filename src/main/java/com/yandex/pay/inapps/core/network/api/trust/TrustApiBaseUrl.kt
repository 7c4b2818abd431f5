package com.yandex.pay.inapps.core.network.api.trust

/**
 * Base URL of the card tokenization (Trust) API, ending with '/'.
 */
data class TrustApiBaseUrl(val value: String)
