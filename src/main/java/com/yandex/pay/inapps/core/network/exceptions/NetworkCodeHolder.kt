package com.yandex.pay.inapps.core.network.exceptions

/**
 * A network failure that carries the HTTP status code the server answered with.
 */
internal interface NetworkCodeHolder {
    val code: Int
}
