/*
 * Describes a POST that creates a session binding for one order. The order id is put into the
 * path, and the SessionBindingRequestDto is serialized as the params object with Body encoding,
 * using the base Request defaults.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.SessionBindingRequestDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class SessionBindingRequest(
    orderId: String,
    private val sessionBindingRequestDto: SessionBindingRequestDto,
) : Request() {

    override val requestName: String = "session_binding"

    override val method: RestMethod = RestMethod.POST

    /**
     * For an orderId of 42 the path is api/v1/orders/42/session-bindings.
     */
    override val requestPath: String = "api/v1/orders/$orderId/session-bindings"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun params(): JsonObject = Json.encodeToJsonElement(sessionBindingRequestDto).jsonObject
}
