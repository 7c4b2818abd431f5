/*
 * Builds the POST that re-initiates the prepayment two-factor challenge; only the transaction id
 * varies, it goes into the path, and there is no params override.
 */
package com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

internal class PrepaymentResendTfaCodeRequest(
    transactionId: TransactionId,
) : Request() {

    override val requestName: String = "prepayment_resend_tfa_code"
    override val method: RestMethod = RestMethod.POST
    /**
     * The id's value is read only here, because the constructor parameter is not kept as a
     * property.
     */
    override val requestPath: String =
            "api/v1/transactions/${transactionId.value}/operations/passport_tfa_retry_init_challenge"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body
}
