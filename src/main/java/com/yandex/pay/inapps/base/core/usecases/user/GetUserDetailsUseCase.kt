/*
 * Turns the authorization state stream into a stream of user details. Each state from IAuthFacade
 * becomes null when not authorized. When authorized, it becomes the result of loading details from
 * UserDetailsRepository with that state's token. The load is awaited inside map, so the next state
 * is handled only after it finishes.
 */
package com.yandex.pay.inapps.base.core.usecases.user

import com.yandex.pay.inapps.base.core.models.user.UserDetails
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.mvi.usecases.FlowUseCase
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetUserDetailsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    val userDetailsRepository: UserDetailsRepository,
    private val iAuthFacade: IAuthFacade,
) : FlowUseCase<Unit, UserDetails?>(dispatchers.default) {

    /**
     * Each emitted Authorized state triggers a new getData call for its token; this method keeps
     * no cache between emissions.
     */
    override fun run(params: Unit): Flow<UserDetails?> {
        return iAuthFacade
            .authorizationState
            .map {
                when (it) {
                    AuthorizationState.NotAuthorized -> null
                    is AuthorizationState.Authorized -> userDetailsRepository
                        .getData(it.token)
                        .awaitOrNull()
                }
            }
    }
}
