package com.yandex.pay.inapps.base.presentation.features.error

import com.yandex.pay.inapps.core.network.models.session.SessionId

/**
 * The server error screen shows the session id as the error code the user can copy.
 */
internal data class BackendErrorUiState(
    val sessionId: SessionId,
)
