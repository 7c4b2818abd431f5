package com.yandex.pay.inapps.base.presentation.confirm3ds

/**
 * State of the 3-D Secure screen: its texts and the challenge page to show.
 */
internal data class State(
    val description: Description,
    val uiState: Confirm3DsUiState,
)
