/*
 * Describes the GET call for user settings as a Request with fixed name, method, path and
 * encoding.
 */
package com.yandex.pay.inapps.core.network.request.user

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

internal class GetUserSettingsRequest : Request() {
    override val requestName: String = "user_settings"
    override val method: RestMethod = RestMethod.GET
    /**
     * This path shares the api/mobile/v1 prefix with the payment methods request.
     */
    override val requestPath: String = "api/mobile/v1/user_settings"
    override val requestEncoding: RequestEncoding = RequestEncoding.Query
}
