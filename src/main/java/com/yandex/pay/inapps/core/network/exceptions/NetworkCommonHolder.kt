package com.yandex.pay.inapps.core.network.exceptions

/**
 * A network failure that carries a short description for analytics.
 */
internal interface NetworkCommonHolder {
    val details: String
}
