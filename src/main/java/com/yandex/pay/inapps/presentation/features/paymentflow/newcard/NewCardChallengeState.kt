/*
 * Holds everything the new-card screen draws: the card field states, the continue button, the
 * save-card switch's visibility, checked and enabled flags, and a loading flag that the fragment
 * turns into a loading button.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView

internal data class NewCardChallengeState(
    val cardInputState: CardInputViewV2.State,
    val mainButtonState: MainButtonStateView,
    val isCardBindingVisible: Boolean,
    val isCardBindingChecked: Boolean,
    val isCardBindingEnabled: Boolean,
    val isLoading: Boolean,
) {
    companion object {
        /**
         * Starting state: the save-card switch is hidden and unchecked but enabled, and nothing is
         * loading.
         */
        fun default() = NewCardChallengeState(
            cardInputState = CardInputViewV2.State.default(),
            mainButtonState = MainButtonStateView.default(),
            isCardBindingVisible = false,
            isCardBindingChecked = false,
            isCardBindingEnabled = true,
            isLoading = false,
        )
    }

}
