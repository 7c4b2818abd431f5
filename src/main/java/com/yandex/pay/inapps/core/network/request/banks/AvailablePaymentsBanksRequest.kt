/*
 * Describes an unauthenticated GET to the api/v3/sbp_members path with query encoding; it keeps
 * the base's empty params, so no query values are added and useAuth is switched off in the
 * constructor lambda.
 */
package com.yandex.pay.inapps.core.network.request.banks

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

class AvailablePaymentsBanksRequest : Request({ useAuth = false }) {
    override val requestName: String = "available_payments_banks"

    override val requestPath: String = "api/v3/sbp_members"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    override val method: RestMethod = RestMethod.GET
}
