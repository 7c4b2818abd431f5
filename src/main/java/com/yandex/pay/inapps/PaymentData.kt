/*
 * Sealed set of payment inputs handed to the intent factory. Its only variant carries a payment
 * URL and optional metadata, which defaults to null.
 */
package com.yandex.pay.inapps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

public sealed interface PaymentData : Parcelable {

    @Parcelize
    public data class PaymentUrlFlowData(
        val paymentUrl: String,
        val metadata: Metadata? = null,
    ) : PaymentData, Parcelable
}
