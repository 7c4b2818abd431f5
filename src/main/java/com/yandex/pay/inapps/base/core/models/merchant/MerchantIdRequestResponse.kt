/*
 * Groups a merchant id, full payment URL and order token as one value.
 */
package com.yandex.pay.inapps.base.core.models.merchant

import com.yandex.pay.inapps.base.api.MerchantId

internal data class MerchantIdRequestResponse(
    val merchantId: MerchantId,
    val fullPaymentUrl: String,
    val orderToken: String,
)
