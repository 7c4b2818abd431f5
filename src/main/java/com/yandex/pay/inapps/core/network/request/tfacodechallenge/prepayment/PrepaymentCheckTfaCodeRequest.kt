/*
 * Builds the POST that submits a two-factor code for a prepayment transaction: the transaction id
 * is put into the path once at construction, and the DTO becomes the JSON body.
 */
package com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequestDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class PrepaymentCheckTfaCodeRequest(
        transactionId: String,
        private val requestBody: PrepaymentCheckTfaCodeRequestDto,
) : Request() {

    override val requestName: String = "prepayment_check_tfa_code"
    override val method: RestMethod = RestMethod.POST
    /**
     * transactionId is a plain String inserted without escaping, so a value containing a slash or
     * query characters changes the path; the resend request takes a TransactionId instead.
     */
    override val requestPath: String =
            "api/v1/transactions/$transactionId/operations/passport_tfa_submit_challenge"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    /**
     * The body is requestBody encoded as JSON. SplitCheckTfaCodeRequest reuses this DTO type, so
     * any change to it affects both requests.
     */
    override fun params(): JsonObject {
        return Json.encodeToJsonElement(requestBody).jsonObject
    }
}
