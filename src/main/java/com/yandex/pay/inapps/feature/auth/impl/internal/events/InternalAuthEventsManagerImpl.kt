/*
 * Turns auth outcomes into AuthorizationFlowEvent values on one shared flow, which it both emits
 * to and exposes for observation.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.events

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.feature.auth.api.model.AuthorizationFlowEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
internal class InternalAuthEventsManagerImpl @Inject constructor() : InternalAuthEventsEmitter, InternalAuthEventsObserver {

    /**
     * The flow has no replay and one buffer slot with DROP_OLDEST, so tryEmit never fails or
     * suspends. A slow collector keeps only the newest event, and no event is kept when there are
     * no collectors.
     */
    private val _authFlowEvents = MutableSharedFlow<AuthorizationFlowEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val authEvents: Flow<AuthorizationFlowEvent> = _authFlowEvents

    override fun onAuthSucceeded(token: OAuthToken) {
        _authFlowEvents.tryEmit(AuthorizationFlowEvent.Succeeded(authToken = token))
    }

    override fun onAuthCancelled() {
        _authFlowEvents.tryEmit(AuthorizationFlowEvent.Cancelled)
    }
}
