package com.yandex.pay.inapps.core.network.api.pay

/**
 * Base URL of the pay API, ending with '/'.
 */
data class PayApiBaseUrl(val value: String)
