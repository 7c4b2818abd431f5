/*
 * Lists the resend-code states; only Cooldown carries data, a seconds count, and the others are
 * singleton objects.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract

internal sealed interface RetryState {
    object Unavailable : RetryState

    object Available : RetryState
    data class Cooldown(val seconds: Int) : RetryState
    object NoMoreTries : RetryState
    object WriteToSupport : RetryState
    object ResendingCode : RetryState
}
