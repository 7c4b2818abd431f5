/*
 * Bundles the user number, resend status, code input and main button states for the code challenge
 * screen; default() starts with no number, retry unavailable, normal input, hidden button.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract

internal data class CodeChallengeState(
    val userNumber: String?,
    val retryState: RetryState,
    val codeInputState: CodeInputState,
    val mainButtonState: MainButtonState,
) {
    companion object {
        fun default(): CodeChallengeState = CodeChallengeState(
            userNumber = null,
            retryState = RetryState.Unavailable,
            codeInputState = CodeInputState.NORMAL,
            mainButtonState = MainButtonState.HIDDEN
        )
    }
}
