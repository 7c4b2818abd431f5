/*
 * Turns a main button click into a focus move or card tokenization, based on the validity and
 * focus values the caller passes in.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.core.mvi.components.intent

internal fun NewCardChallengeViewModel.onMainButtonClicked(
    cardNumber: CardInputViewV2.State.NumberInputState,
    currentFocus: CardInputViewV2.State.FocusedElement,
    cardExpirationDate: CardInputViewV2.State.DateInputState,
    cardCvv: CardInputViewV2.State.CvvInputState,
) = intent {
    // Branches run in order, the first match wins, and no match does nothing; for example, all
    // fields valid with focus on the number only moves focus to the date.
    when {
        cardNumber.isValid && currentFocus is CardInputViewV2.State.FocusedElement.Number -> {
            focusDateExpirationInput()
        }
        cardNumber.isValid && cardExpirationDate.isValid && cardCvv.isValid -> {
            tokenizeCardData()
        }
        cardExpirationDate.isValid && currentFocus is CardInputViewV2.State.FocusedElement.Details.DateExpiration -> {
            focusCvvInput()
        }
        cardCvv.isValid &&
            !cardExpirationDate.isValid &&
            currentFocus is CardInputViewV2.State.FocusedElement.Details.Cvv
        -> {
            focusDateExpirationInput()
        }
    }
}
