/*
 * Holds at most one token in memory for the life of this instance, where null means none is
 * cached.
 */
package com.yandex.pay.inapps.core.auth.repository

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import javax.inject.Inject

internal class AuthTokenMemoryCache @Inject constructor() {

    /**
     * Volatile makes a write on one thread visible to reads on other threads.
     */
    @Volatile
    private var value: OAuthToken? = null

    fun get() = value

    fun save(value: OAuthToken) {
        this.value = value
    }

    fun drop() {
        value = null
    }
}
