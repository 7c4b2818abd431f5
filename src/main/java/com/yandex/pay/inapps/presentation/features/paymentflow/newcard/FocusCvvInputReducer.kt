/*
 * Reducer that moves card input focus to the CVV field and copies all other state unchanged.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.core.mvi.components.StateContext

/**
 * It is a stateless object and sets the same Details.Cvv element that the date intent picks after
 * a valid expiry.
 */
internal object FocusCvvInputReducer :
    (StateContext<NewCardChallengeState>) -> NewCardChallengeState {

    override fun invoke(
        stateContext: StateContext<NewCardChallengeState>,
    ): NewCardChallengeState {
        return with(stateContext.state) {
            copy(
                cardInputState = cardInputState.copy(
                    focusedElement = CardInputViewV2.State.FocusedElement.Details.Cvv,
                )
            )
        }
    }
}
