/*
 * Describes the GET call for user payment methods as a Request with fixed name, method, path and
 * encoding.
 */
package com.yandex.pay.inapps.core.network.request.user

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

internal class GetUserPaymentMethodsRequest : Request() {
    /**
     * The name user_cards differs from the class name but matches the last segment of the path.
     */
    override val requestName: String = "user_cards"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/mobile/v1/user_cards"
    override val requestEncoding: RequestEncoding = RequestEncoding.Query
}
