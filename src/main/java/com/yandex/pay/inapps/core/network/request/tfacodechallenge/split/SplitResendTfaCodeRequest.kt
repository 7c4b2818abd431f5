/*
 * Builds the POST that re-initiates the split two-factor challenge; the transaction id's value is
 * fixed into the path at construction, and the request has no params override of its own.
 */
package com.yandex.pay.inapps.core.network.request.tfacodechallenge.split

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

internal class SplitResendTfaCodeRequest(
    transactionId: TransactionId,
) : Request() {

    override val requestName: String = "split_resend_tfa_code"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String =
            "api/v1/transactions/${transactionId.value}/operations/split_tfa_retry_init_challenge"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body
}
