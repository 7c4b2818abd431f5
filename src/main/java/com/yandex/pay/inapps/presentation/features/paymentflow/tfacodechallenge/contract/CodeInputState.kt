package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract

/**
 * The code field: editable, being checked, shown as wrong, or accepted.
 */
internal enum class CodeInputState {
    NORMAL,
    LOADING,
    ERROR,
    SUCCESS,
}
