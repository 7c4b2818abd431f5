package com.yandex.pay.inapps.core.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.AuthFacadeImpl
import com.yandex.pay.inapps.core.auth.repository.AuthTokenFileCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenMemoryCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthFacadeTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("YandexPay_TEST", Context.MODE_PRIVATE)

    private fun facade() = AuthFacadeImpl(AuthTokenRepositoryImpl(AuthTokenMemoryCache(), AuthTokenFileCache(prefs)))

    @Test
    fun tokenIsKeptAcrossFacadesUntilLogout() = runBlocking {
        facade().login(OAuthToken("token-1"))
        assertEquals(AuthorizationState.Authorized(OAuthToken("token-1")), facade().currentAuthorization)

        facade().logout()
        assertEquals(AuthorizationState.NotAuthorized, facade().currentAuthorization)
    }
}
