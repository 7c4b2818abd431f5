package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

/**
 * One-off actions the new card screen asks of its fragment.
 */
internal sealed interface NewCardChallengeSideEffect {

    /**
     * The payer left the card entry: the running payment is stopped.
     */
    object StopPaymentProcess : NewCardChallengeSideEffect

    object CloseKeyboard : NewCardChallengeSideEffect
}
