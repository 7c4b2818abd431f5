/*
 * Keeps the sign-in state as a state flow seeded from the stored token when the singleton is
 * built, and routes login and logout through the token repository before publishing the new state.
 * Storage is written first and the flow emits second, so a collector that reads the repository on
 * an emission sees the updated token.
 */
package com.yandex.pay.inapps.core.auth.repository

import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class AuthFacadeImpl @Inject constructor(
    private val authTokenRepository: IAuthTokenRepository
) : IAuthFacade {
    override val authorizationState = MutableStateFlow(
        stateFromToken(authTokenRepository.getToken())
    )

    override val currentAuthorization get() = authorizationState.value

    override suspend fun login(token: OAuthToken) {
        saveOAuthToken(token)
    }

    override suspend fun logout() {
        clearToken()
    }

    private suspend fun saveOAuthToken(token: OAuthToken) {
        authTokenRepository.saveToken(token)
        authorizationState.emit(stateFromToken(token))
    }

    private suspend fun clearToken() {
        authTokenRepository.clearToken()
        authorizationState.emit(stateFromToken(null))
    }

    private companion object {
        /**
         * A null token maps to NotAuthorized, and any token maps to Authorized wrapping that
         * token.
         */
        private fun stateFromToken(token: OAuthToken?): AuthorizationState = token?.let { notNullToken ->
            AuthorizationState.Authorized(token = notNullToken)
        } ?: AuthorizationState.NotAuthorized
    }
}
