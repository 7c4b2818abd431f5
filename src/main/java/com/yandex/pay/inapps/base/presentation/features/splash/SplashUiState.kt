package com.yandex.pay.inapps.base.presentation.features.splash

/**
 * The splash shows no data: it only waits while the flow preloads.
 */
internal class SplashUiState
