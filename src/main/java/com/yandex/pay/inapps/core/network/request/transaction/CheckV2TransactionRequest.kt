/*
 * Describes the v2 transaction lookup: a GET on api/v2/transactions/ followed by the id, with
 * useAuth turned off in the base configuration and an OAuth token that may be absent.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

internal class CheckV2TransactionRequest(
    transactionId: TransactionId,
    private val oAuthToken: OAuthToken?,
) : Request({ useAuth = false }) {

    override val requestName = "check_transaction_v2"

    override val method = RestMethod.GET

    override val requestPath = "api/v2/transactions/${transactionId.value}"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    // A null token returns the empty map unchanged; otherwise the base addAuthorization helper
    // builds the headers from the token.
    override fun additionalHeaders(): Map<String, String> {
        val headers = emptyMap<String, String>()
        return oAuthToken?.let {
            addAuthorization(headers, it)
        } ?: headers
    }
}
