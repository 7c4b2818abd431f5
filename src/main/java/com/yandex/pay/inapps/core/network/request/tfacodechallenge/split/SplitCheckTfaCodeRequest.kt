/*
 * Builds the POST that submits a two-factor code for a split transaction; it matches the
 * prepayment check but targets the split operation path and reuses the prepayment DTO type for its
 * body.
 */
package com.yandex.pay.inapps.core.network.request.tfacodechallenge.split

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequestDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class SplitCheckTfaCodeRequest(
    transactionId: String,
    private val requestDto: PrepaymentCheckTfaCodeRequestDto,
) : Request() {

    override val requestName: String = "split_check_tfa_code"
    override val method: RestMethod = RestMethod.POST
    /**
     * The raw String id is interpolated unescaped into the path at construction and is not stored,
     * so the path stays fixed for the life of the request.
     */
    override val requestPath: String =
            "api/v1/transactions/$transactionId/operations/split_tfa_submit_challenge"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun params(): JsonObject {
        return Json.encodeToJsonElement(requestDto).jsonObject
    }
}
