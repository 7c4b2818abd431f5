package com.yandex.pay.inapps.core.network.exceptions

/**
 * A network failure that carries the server's request id, so it can be matched to the server log.
 */
internal interface NetworkRequestIdHolder {
    val requestId: String
}
