/*
 * Starts every injected middleware within one job on the application scope and passes each update
 * request to the middlewares that are reloadable. bind returns the same lazily created job every
 * time. unbind cancels that job, and with it the work each middleware bound to its scope. Because
 * the job is created only once, bind after unbind returns the cancelled job.
 */
package com.yandex.pay.inapps.base.data.middleware

import com.yandex.pay.inapps.base.data.middleware.update.MiddlewaresUpdateRepository
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Singleton
internal class MiddlewareBinderImpl @Inject constructor(
    private val coroutineScopes: CoroutineScopes,
    private val middlewares: Set<@JvmSuppressWildcards Middleware>,
    private val middlewaresUpdateRepository: MiddlewaresUpdateRepository,
) : MiddlewareBinder {

    /**
     * The first access from bind or unbind launches the job. Middlewares are bound to this
     * launch's scope, so cancelling bindJob cancels them too.
     */
    private val bindJob by lazy {
        coroutineScopes.appScope.launch {
            middlewares.forEach { loadMiddleware -> loadMiddleware.bindOnScope(this) }
            // Each update request reloads the middlewares that can reload.
            middlewaresUpdateRepository.requestsFlow
                .onEach { middlewares.filterIsInstance<ReloadableMiddleware<*>>().forEach { it.triggerUpdate() } }
                .launchIn(this)
        }
    }

    override fun bind(): Job = bindJob
    override fun unbind() = bindJob.cancel()
}
