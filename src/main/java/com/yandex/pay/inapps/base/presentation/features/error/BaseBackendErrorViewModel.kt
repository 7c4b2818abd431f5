/*
 * Abstract view model for the backend error screen; its initial state is a BackendErrorUiState
 * built from the given session id. Subclasses decide what restartFlow and close do. The shared
 * onErrorCodeCopied only emits a snackbar show event with the copy-confirmation text.
 */
package com.yandex.pay.inapps.base.presentation.features.error

import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.Router
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.strings.R as StringsR

internal abstract class BaseBackendErrorViewModel(
    storeConfig: StoreConfig,
    router: Router,
    sessionId: SessionId,
    private val snackbarDataEmitter: SnackbarDataEmitter,
) : BaseViewModel<BackendErrorUiState, BackendErrorSideEffect>(
    initialState = BackendErrorUiState(sessionId),
    storeConfig = storeConfig,
    router = router,
) {

    abstract fun restartFlow()

    abstract fun close()

    /**
     * The fragment calls this after the session id is placed on the clipboard. The event carries a
     * string resource id, not resolved text.
     */
    fun onErrorCodeCopied() {
        snackbarDataEmitter.emitSnackbarData(SnackbarEvent.Show(StringsR.string.ypay_payment_result_error_copy_code))
    }
}
