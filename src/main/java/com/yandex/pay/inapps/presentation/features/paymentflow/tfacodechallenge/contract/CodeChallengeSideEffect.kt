package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract

/**
 * One-off events of the SMS code screen.
 */
internal sealed interface CodeChallengeSideEffect {
    /**
     * The wrong code has been shown long enough: the input is emptied for the next try.
     */
    object ClearCodeInput : CodeChallengeSideEffect

    /**
     * The user left the challenge: the running payment is to be stopped.
     */
    object StopPayment : CodeChallengeSideEffect
}
