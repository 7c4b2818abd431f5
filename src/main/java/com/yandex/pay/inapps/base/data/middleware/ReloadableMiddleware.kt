/*
 * Runs loadData again each time baseFlow emits and each time triggerUpdate is called, by combining
 * baseFlow with a trigger flow that replays its latest signal. bindOnScope builds and starts the
 * pipeline in the given scope. Subclasses can wrap the loading step through the beforeLoadingData
 * and afterLoadingData hooks.
 */
package com.yandex.pay.inapps.base.data.middleware

import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal abstract class ReloadableMiddleware<T>(
    private val coroutineScopes: CoroutineScopes,
    private val baseFlow: Flow<T>,
) : Middleware {

    private val _updateTriggerFlow = MutableSharedFlow<UpdateTrigger>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        .apply {
            // Seeding one trigger into the replay cache lets combine emit as soon as baseFlow
            // gives its first value; without it nothing would load until triggerUpdate was called.
            tryEmit(UpdateTrigger)
        }

    protected object UpdateTrigger

    override fun bindOnScope(scope: CoroutineScope): Job =
        combine(_updateTriggerFlow, baseFlow) { _, data -> data }
            .beforeLoadingData()
            .onEach { loadData(it) }
            .afterLoadingData()
            .launchIn(scope)

    protected open fun Flow<T>.beforeLoadingData(): Flow<T> = this

    protected open fun Flow<T>.afterLoadingData(): Flow<T> = this

    protected abstract suspend fun loadData(data: T)

    /**
     * Emitting the same UpdateTrigger object again still makes combine emit, so loadData reruns
     * with the latest value baseFlow has already given.
     */
    fun triggerUpdate() {
        if (!_updateTriggerFlow.tryEmit(UpdateTrigger)) {
            coroutineScopes.appScope.launch {
                _updateTriggerFlow.emit(UpdateTrigger)
            }
        }
    }
}
