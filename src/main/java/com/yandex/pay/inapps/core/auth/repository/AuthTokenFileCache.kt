/*
 * Persists one OAuth token string in SharedPreferences under a single key, and reads it back,
 * overwrites it or removes it.
 */
package com.yandex.pay.inapps.core.auth.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import javax.inject.Inject

internal class AuthTokenFileCache @Inject constructor(private val sharedPreferences: SharedPreferences) {

    fun get(): OAuthToken? {
        return sharedPreferences.getString(AUTH_TOKEN_KEY, null)?.let { OAuthToken(it) }
    }

    fun save(value: OAuthToken) {
        // The androidx edit extension applies the change asynchronously by default, so this
        // returns before the value reaches disk.
        sharedPreferences.edit {
            putString(AUTH_TOKEN_KEY, value.value)
        }
    }

    fun drop() {
        sharedPreferences.edit {
            remove(AUTH_TOKEN_KEY)
        }
    }

    private companion object {
        private const val AUTH_TOKEN_KEY = "AUTH_TOKEN"
    }
}
