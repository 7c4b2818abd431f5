/*
 * OkHttp interceptor that reads the current authorization state on every request and adds an
 * Authorization header of the form OAuth followed by the token. When not authorized, it throws an
 * IOException instead of proceeding, so the call fails before anything is sent.
 */
package com.yandex.pay.inapps.core.network.interceptor

import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.network.common.Header
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Интерсептор, который добавляет заголовок Authorization.
 */
internal class AuthInterceptor @Inject constructor(private val authFacade: IAuthFacade) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oauthToken: OAuthToken = when (val currentAuth = authFacade.currentAuthorization) {
            is AuthorizationState.Authorized -> currentAuth.token
            is AuthorizationState.NotAuthorized -> throw IOException("empty oauth token")
        }
        // OkHttp's addHeader appends rather than replaces, so an Authorization header already on
        // the request would remain next to this one.
        val newRequest: Request = chain.request().newBuilder()
            .addHeader(
                Header.Authorization.value,
                "$AUTHORIZATION_SCHEME ${oauthToken.value}"
            ).build()
        return chain.proceed(newRequest)
    }

    private companion object {
        private const val AUTHORIZATION_SCHEME = "OAuth"
    }
}
