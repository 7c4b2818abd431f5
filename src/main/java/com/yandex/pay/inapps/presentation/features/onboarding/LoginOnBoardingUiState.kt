/*
 * Holds the onboarding screen's state, whose only value is Initial.
 */
package com.yandex.pay.inapps.presentation.features.onboarding

sealed interface LoginOnBoardingUiState {
    object Initial : LoginOnBoardingUiState
}
