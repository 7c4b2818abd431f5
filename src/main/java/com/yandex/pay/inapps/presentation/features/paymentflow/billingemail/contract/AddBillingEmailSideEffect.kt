package com.yandex.pay.inapps.presentation.features.paymentflow.billingemail.contract

/**
 * How the billing email screen ends: with a valid email, or cancelled by back.
 */
internal sealed interface AddBillingEmailSideEffect {

    data class Success(val email: String) : AddBillingEmailSideEffect

    object Cancelled : AddBillingEmailSideEffect
}
