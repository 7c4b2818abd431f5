/*
 * Requests the user's contacts each time the auth facade emits an Authorized state, using that
 * state's token. Every other state is ignored.
 */
package com.yandex.pay.inapps.base.data.middleware.authtoken

import com.yandex.pay.inapps.base.data.middleware.Middleware
import com.yandex.pay.inapps.base.data.repositories.contacts.UserContactsRepository
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Singleton
internal class UserContactsMiddleware @Inject constructor(
    private val userContactsRepository: UserContactsRepository,
    private val iAuthFacade: IAuthFacade,
) : Middleware {

    /**
     * Collection runs in the given scope, and the returned Job cancels it. onEach handles
     * emissions one at a time, in order, so a slow request delays the next state.
     */
    override fun bindOnScope(scope: CoroutineScope): Job = iAuthFacade.authorizationState
        .onEach {
            when (val authorization = it) {
                is AuthorizationState.Authorized -> {
                    // The repository call's return value, if any, is not used here.
                    userContactsRepository.getData(authorization.token)
                }
                else -> Unit
            }
        }.launchIn(scope)
}
