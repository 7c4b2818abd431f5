/*
 * Expired-order error variant; its default message matches the tag the error serializer selects
 * on.
 */
package com.yandex.pay.inapps.core.network.response.error

import kotlinx.serialization.Serializable

@Serializable
class OrderExpiredError(override val message: String = "ORDER_EXPIRED_ERROR") :
	YPayApiErrorDetails()
