package com.yandex.pay.inapps.base.presentation.views.cardbinding.contract

/**
 * How the card number is shown: the full editable number, or its masked last digits.
 */
enum class TextState {
    REGULAR,
    MASKED,
}
