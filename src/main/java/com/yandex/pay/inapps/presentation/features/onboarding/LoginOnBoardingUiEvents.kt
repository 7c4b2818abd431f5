package com.yandex.pay.inapps.presentation.features.onboarding

/**
 * One-off events of the login onboarding. The screen has none yet: login and return go through
 * the router.
 */
sealed interface LoginOnBoardingUiEvents
