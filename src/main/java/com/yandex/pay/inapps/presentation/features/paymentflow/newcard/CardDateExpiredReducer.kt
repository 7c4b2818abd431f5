/*
 * Reducer that sets the card input's focused element to the one given at construction, as chosen
 * by the expiry-date intent.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.core.mvi.components.StateContext

internal class CardDateExpiredReducer(
    private val focus: CardInputViewV2.State.FocusedElement.Details
) :
    (StateContext<NewCardChallengeState>) -> NewCardChallengeState {
    override fun invoke(
        stateContext: StateContext<NewCardChallengeState>,
    ): NewCardChallengeState {
        // Only focusedElement changes, and every other field of the state and the card input state
        // is copied as is.
        return with(stateContext.state) {
            copy(
                cardInputState = cardInputState.copy(
                    focusedElement = focus,
                )
            )
        }
    }
}
