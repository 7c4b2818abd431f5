/*
 * Requests user settings with the token of each Authorized state emitted by the auth facade.
 * Collection runs in the scope passed to bindOnScope.
 */
package com.yandex.pay.inapps.base.data.middleware.authtoken

import com.yandex.pay.inapps.base.data.middleware.Middleware
import com.yandex.pay.inapps.base.data.repositories.settings.UserSettingsRepository
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Singleton
internal class UserSettingsMiddleware @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository,
    private val iAuthFacade: IAuthFacade,
) : Middleware {

    override fun bindOnScope(scope: CoroutineScope): Job = iAuthFacade.authorizationState
        .onEach {
            // Any other state ends handling of this emission early without calling the repository.
            val authorization: AuthorizationState.Authorized =
                it as? AuthorizationState.Authorized ?: return@onEach

            // The result of this call is not used here.
            userSettingsRepository.getData(authorization.token)
        }.launchIn(scope)
}
