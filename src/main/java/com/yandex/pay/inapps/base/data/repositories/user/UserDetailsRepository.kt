/*
 * Loads user details for the repository base class, which runs on the app-wide coroutine scope; as
 * a Singleton, one instance is shared across the component.
 */
package com.yandex.pay.inapps.base.data.repositories.user

import com.yandex.pay.inapps.base.core.models.user.UserDetails
import com.yandex.pay.inapps.base.core.usecases.network.user.RequestUserDetailsUseCase
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.mvi.repository.OldSchoolRepository
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class UserDetailsRepository @Inject constructor(
    private val scopes: CoroutineScopes,
    private val getUserDetailsUseCase: RequestUserDetailsUseCase
) : OldSchoolRepository<OAuthToken, UserDetails>(scopes.appScope) {

    /**
     * Hands back the use case's Result unchanged, so any failure reaches the base class as a
     * failed Result; nothing is mapped or retried here.
     */
    override suspend fun loadData(param: OAuthToken): Result<UserDetails> {
        return getUserDetailsUseCase.execute(Unit)
    }
}
