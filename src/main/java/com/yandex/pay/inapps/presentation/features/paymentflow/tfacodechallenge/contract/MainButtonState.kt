package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract

/**
 * The main button is shown (as "return") only once no code submissions remain.
 */
internal enum class MainButtonState {
    HIDDEN,
    RETURN,
}
