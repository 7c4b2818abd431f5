/*
 * Singleton in-memory bus for snackbar events. Producers send through SnackbarDataEmitter and
 * observers collect snackbarDataFlow through SnackbarDataObserver. Both sides share one
 * MutableSharedFlow, so every active collector receives each event.
 */
package com.yandex.pay.inapps.base.data.channels.snackbar

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
internal class SnackbarDataChannel @Inject constructor() : SnackbarDataEmitter, SnackbarDataObserver {
    /**
     * Replay is zero, so events sent while nothing collects are lost. Up to 10 wait for slow
     * collectors; past that the oldest is dropped, so tryEmit never fails.
     */
    private val _events = MutableSharedFlow<SnackbarEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun emitSnackbarData(snackbarEvent: SnackbarEvent) {
        _events.tryEmit(snackbarEvent)
    }

    override fun discardSnackbar(titleRes: Int) {
        _events.tryEmit(SnackbarEvent.Discard(titleRes))
    }

    /**
     * Read-only view, so observers cannot emit.
     */
    override val snackbarDataFlow: SharedFlow<SnackbarEvent>
        get() = _events.asSharedFlow()
}
