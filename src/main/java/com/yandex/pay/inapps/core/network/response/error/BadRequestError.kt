/*
 * Serializable error detail whose message defaults to BAD_REQUEST when the input omits it.
 */
package com.yandex.pay.inapps.core.network.response.error

import kotlinx.serialization.Serializable

@Serializable
internal class BadRequestError(
    override val message: String = "BAD_REQUEST"
): YPayApiErrorDetails()
