package com.yandex.pay.inapps.base.data.channels.snackbar

import kotlinx.coroutines.flow.SharedFlow

/**
 * The snackbars to show and to discard, for the screen that shows them.
 */
internal interface SnackbarDataObserver {
    val snackbarDataFlow: SharedFlow<SnackbarEvent>
}
