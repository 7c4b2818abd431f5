/*
 * Describes the GET call for user info as a Request with fixed name, method, path and encoding.
 */
package com.yandex.pay.inapps.core.network.request.user

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

internal class GetUserInfoRequest : Request() {
    override val requestName: String = "user_info"
    override val method: RestMethod = RestMethod.GET
    /**
     * Unlike the other user requests here, this path sits under web-api rather than api.
     */
    override val requestPath: String = "web-api/mobile/v1/user_info"
    override val requestEncoding: RequestEncoding = RequestEncoding.Query
}
