/*
 * Puts the memory cache in front of the SharedPreferences cache. Reads try memory first and fall
 * back to disk, while saves and clears update both caches.
 */
package com.yandex.pay.inapps.core.auth.repository

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import javax.inject.Inject

internal class AuthTokenRepositoryImpl @Inject constructor(
    private val authTokenMemoryCache: AuthTokenMemoryCache,
    private val authTokenFileCache: AuthTokenFileCache
) : IAuthTokenRepository {

    override fun getToken(): OAuthToken? {
        // On a memory miss, a token found on disk is copied into memory so later reads skip
        // preferences. A disk miss returns null and caches nothing.
        return authTokenMemoryCache.get() ?: authTokenFileCache.get()?.also {
            authTokenMemoryCache.save(it)
        }
    }

    override fun saveToken(token: OAuthToken) {
        authTokenMemoryCache.save(token)
        authTokenFileCache.save(token)
    }

    override fun clearToken() {
        authTokenMemoryCache.drop()
        authTokenFileCache.drop()
    }
}
