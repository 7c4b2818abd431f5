package com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the billing email screen hands back to the payment sheet: the email given, or a cancel.
 */
internal sealed interface BillingEmailResult : Parcelable {

    @Parcelize
    data class Selected(val email: String) : BillingEmailResult

    @Parcelize
    object Cancelled : BillingEmailResult
}
