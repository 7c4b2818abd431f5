/*
 * Handles edits to the expiry date field. An unchanged date is ignored. Otherwise the date is
 * validated into state, then parsed and checked again to choose the next focused element, which
 * CardDateExpiredReducer writes into state.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer

internal fun NewCardChallengeViewModel.onCardDateExpiredChanged(date: String) = intent {
    if (date == currentCardInputState.dateInputState.date) return@intent

    validateAndUpdateCardExpirationState(date)
    // A valid expiry date moves focus on to the CVV field, otherwise it stays on the date.
    expirationDateParser.parseExpiryDate(date).also {
        validationFacade.validateExpiryDate(it).also { isValid ->
            val nextFocus = if (!isValid) {
                CardInputViewV2.State.FocusedElement.Details.DateExpiration
            } else {
                // The CVV already held in state is revalidated before focus moves onto it.
                validateAndUpdateCardCvvState(currentCardInputState.cvvInputState.cvv)
                CardInputViewV2.State.FocusedElement.Details.Cvv
            }

            reducer(CardDateExpiredReducer(nextFocus))
        }
    }
}
