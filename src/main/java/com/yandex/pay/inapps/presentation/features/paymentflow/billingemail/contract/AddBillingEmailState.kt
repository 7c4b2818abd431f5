/*
 * Holds the billing email screen state: the typed email and whether to show the validation error.
 * default() gives an empty email with the error hidden.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.billingemail.contract

internal data class AddBillingEmailState(
    val email: String,
    val showError: Boolean,
) {

    companion object {

        fun default() = AddBillingEmailState(
            email = "",
            showError = false
        )
    }
}
