package com.yandex.pay.inapps.feature.auth.impl.internal.presentation

/**
 * State of the sign-in screen, which shows nothing of its own while the sign-in runs.
 */
internal data class AuthUiState(val title: String)
