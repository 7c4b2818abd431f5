/*
 * Builds analytics parameter maps: SDK version with host package, and merchant id, name and
 * optional URL.
 */
package com.yandex.pay.inapps.base.metrica

import com.yandex.pay.inapps.base.api.MerchantData

internal object MetricaParams {

    fun environmentParams(packageName: String) = mapOf(
        "pay_version" to "1.2.0",
        "host_app" to packageName
    )

    fun merchantParams(
        merchantData: MerchantData
    ): Map<String, String> = mutableMapOf(
        "merchant_id" to merchantData.id.value,
        "merchant_name" to merchantData.name.value,
    ).apply {
        // A null url omits merchant_url, leaving just the two keys.
        merchantData.url?.let { url ->
            this["merchant_url"] = url.value
        }
    }
}
