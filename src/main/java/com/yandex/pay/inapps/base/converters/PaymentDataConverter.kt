/*
 * Converts public payment data into the base payment data type, carrying the metadata value across
 * when present.
 */
package com.yandex.pay.inapps.base.converters

import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.base.api.Metadata as BaseMetadata
import com.yandex.pay.inapps.base.api.bolt.PaymentData as BasePaymentData

internal fun PaymentData.toBasePaymentData(): BasePaymentData {
    // Only the payment URL flow is mapped; any other subtype throws IllegalStateException, so a
    // new subtype needs its own branch here.
    return when (this) {
        is PaymentData.PaymentUrlFlowData -> BasePaymentData.PaymentUrlFlowData(
            paymentUrl,
            metadata?.let { BaseMetadata(it.value) },
        )
        else -> error("Unknown PaymentData type")
    }
}
