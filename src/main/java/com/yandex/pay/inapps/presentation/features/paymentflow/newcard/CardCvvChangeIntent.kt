/*
 * Intent that revalidates the card CVV only when the typed text differs from the current CVV.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import com.yandex.pay.inapps.core.mvi.components.intent

internal fun NewCardChallengeViewModel.onCardCvvChanged(text: String) = intent {
    if (text == currentCardCvv) return@intent
    validateAndUpdateCardCvvState(text)
}
