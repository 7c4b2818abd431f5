package com.yandex.pay.inapps.base.presentation.confirm3ds

/**
 * One-off events of the 3-D Secure screen.
 */
internal sealed interface Confirm3DsSideEffect {
    /**
     * The user left the challenge: the running payment is to be stopped.
     */
    object StopPayment : Confirm3DsSideEffect
}
