/*
 * Synchronous get, save and clear of the single stored OAuth token, where null means none is
 * stored.
 */
package com.yandex.pay.inapps.core.auth.repository

import com.yandex.pay.inapps.core.auth.model.OAuthToken

internal interface IAuthTokenRepository {
    fun getToken(): OAuthToken?

    fun saveToken(token: OAuthToken)

    fun clearToken()
}
