/*
 * Public contract for sign-in state: a flow to observe, a current snapshot derived from it, and
 * suspend login and logout.
 */
package com.yandex.pay.inapps.core.auth.repository

import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import kotlinx.coroutines.flow.StateFlow

public interface IAuthFacade {
    public val authorizationState: StateFlow<AuthorizationState>
    public val currentAuthorization: AuthorizationState
    public val isAuthorized get() = currentAuthorization is AuthorizationState.Authorized
    /**
     * Null whenever the snapshot is not Authorized.
     */
    public val oAuthToken get() = (currentAuthorization as? AuthorizationState.Authorized)?.token

    public suspend fun login(token: OAuthToken)
    public suspend fun logout()

    /**
     * Calls the block with the token only when the current snapshot is Authorized, and otherwise
     * returns null without calling it. A null result can therefore mean either case.
     */
    public suspend fun <T> ifAuthorized(block: suspend (token: OAuthToken) -> T?): T? {
        val authorization = (currentAuthorization as? AuthorizationState.Authorized) ?: return null
        return block(authorization.token)
    }
}
