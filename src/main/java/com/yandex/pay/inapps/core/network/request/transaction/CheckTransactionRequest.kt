/*
 * Describes a GET that looks up one transaction by id, which is placed in the path, with useAuth
 * off. The OAuth token here is required and is sent through the base addAuthorization helper.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

internal class CheckTransactionRequest(
    transactionId: TransactionId,
    private val oAuthToken: OAuthToken,
) : Request({ useAuth = false }) {

    override val requestName = "check_transaction"

    override val method = RestMethod.GET

    // An id whose value is abc gives the path api/v1/transactions/abc.
    override val requestPath = "api/v1/transactions/${transactionId.value}"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    override fun additionalHeaders(): Map<String, String> = addAuthorization(emptyMap(), oAuthToken)
}
