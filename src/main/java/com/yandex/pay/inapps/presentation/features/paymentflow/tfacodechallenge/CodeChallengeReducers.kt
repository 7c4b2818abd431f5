package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge

import com.yandex.pay.inapps.core.mvi.components.StateContext
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeChallengeState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeInputState

/**
 * A full code has been sent: the input is locked while the backend checks it.
 */
internal fun StateContext<CodeChallengeState>.checkCodeSubmittingReducer(): CodeChallengeState =
    state.copy(codeInputState = CodeInputState.LOADING)

/**
 * The operation for the code ended other than FINISHED: the code is shown as wrong.
 */
internal fun StateContext<CodeChallengeState>.checkCodeWrongReducer(): CodeChallengeState =
    state.copy(codeInputState = CodeInputState.ERROR)

/**
 * The code could not be sent: shown like a wrong code, so the input is cleared for another try.
 */
internal fun StateContext<CodeChallengeState>.checkCodeErrorReducer(): CodeChallengeState =
    state.copy(codeInputState = CodeInputState.ERROR)

/**
 * The wrong code has been shown and cleared: the input is editable again.
 */
internal fun StateContext<CodeChallengeState>.wrongCodeShownReducer(): CodeChallengeState =
    state.copy(codeInputState = CodeInputState.NORMAL)
