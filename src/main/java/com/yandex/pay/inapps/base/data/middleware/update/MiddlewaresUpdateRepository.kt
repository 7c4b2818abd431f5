/*
 * Broadcasts middleware update requests through a shared flow: triggerUpdate emits a request, and
 * anything collecting requestsFlow receives it.
 */
package com.yandex.pay.inapps.base.data.middleware.update

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
internal class MiddlewaresUpdateRepository @Inject constructor() : MiddlewaresUpdateTrigger {

    /**
     * Replay is zero, so a request emitted while nothing is collecting is lost; while a collector
     * is busy, only the newest pending request is kept.
     */
    private val _requestsFlow = MutableSharedFlow<MiddlewaresUpdateRequest>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val requestsFlow: Flow<MiddlewaresUpdateRequest> = _requestsFlow

    override fun triggerUpdate() {
        // tryEmit cannot fail here because overflow drops the oldest buffered request.
        _requestsFlow.tryEmit(MiddlewaresUpdateRequest)
    }
}
