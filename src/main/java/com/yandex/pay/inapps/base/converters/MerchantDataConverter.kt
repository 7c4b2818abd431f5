/*
 * Converts the public merchant model into the base API merchant model by unwrapping each wrapped
 * value and rewrapping it in the matching base type.
 */
package com.yandex.pay.inapps.base.converters

import com.yandex.pay.inapps.MerchantData
import com.yandex.pay.inapps.base.api.MerchantData as BaseMerchantData
import com.yandex.pay.inapps.base.api.MerchantId as BaseMerchantId
import com.yandex.pay.inapps.base.api.MerchantName as BaseMerchantName
import com.yandex.pay.inapps.base.api.MerchantUrl as BaseMerchantUrl

internal fun MerchantData.toBaseMerchantData(): BaseMerchantData = BaseMerchantData(
    BaseMerchantId(id.value),
    BaseMerchantName(name.value),
    url?.value?.let { BaseMerchantUrl(it) },
)
