/*
 * Declares a GET for bank logos that takes no input: it only sets the name, method, path and query
 * encoding that the Request base reads, and it has no params override.
 */
package com.yandex.pay.inapps.core.network.request.common

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

/**
 * Example:
 *     val request =
 *         BankLogosRequest()
 */
internal class BankLogosRequest : Request(
    requestInit = {}
) {

    override val requestName: String = "bank_logos"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "web-api/mobile/v3/bank_logos"
    override val requestEncoding: RequestEncoding = RequestEncoding.Query
}
