/*
 * Reducer that moves card input focus to the card number field and leaves the rest of the state
 * unchanged.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.core.mvi.components.StateContext

/**
 * It holds no fields, so one shared object instance serves every dispatch.
 */
internal object CardNumberTouchedReducer :
    (StateContext<NewCardChallengeState>) -> NewCardChallengeState {
    override fun invoke(
        stateContext: StateContext<NewCardChallengeState>,
    ): NewCardChallengeState {
        return with(stateContext.state) {
            copy(
                cardInputState = cardInputState.copy(
                    focusedElement = CardInputViewV2.State.FocusedElement.Number,
                )
            )
        }
    }
}
