/*
 * Describes a GET call to api/v1/contacts as a Request whose name, method, path and encoding are
 * fixed constants.
 */
package com.yandex.pay.inapps.core.network.request.user

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

internal class GetUserContactsRequest : Request() {
    override val requestName: String = "get_user_contacts"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v1/contacts"
    /**
     * Query encoding is used, and the class declares no parameters of its own.
     */
    override val requestEncoding: RequestEncoding = RequestEncoding.Query
}
