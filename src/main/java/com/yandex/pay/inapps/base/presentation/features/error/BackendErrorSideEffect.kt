package com.yandex.pay.inapps.base.presentation.features.error

/**
 * The server error screen has no one-off events; its actions go through the router and snackbars.
 */
internal sealed interface BackendErrorSideEffect
