package com.yandex.pay.inapps.core.auth.di

import com.yandex.pay.inapps.core.auth.repository.AuthFacadeImpl
import com.yandex.pay.inapps.core.auth.repository.AuthTokenRepositoryImpl
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.auth.repository.IAuthTokenRepository

internal class AuthModule {

    /**
     * Each provider returns the injected instance unchanged, so the interface and implementation
     * share one object.
     */
    internal fun providesIAuthFacade(
        impl: AuthFacadeImpl,
    ): IAuthFacade {
        return impl
    }

    internal fun providesIAuthTokenRepository(
        impl: AuthTokenRepositoryImpl,
    ): IAuthTokenRepository {
        return impl
    }

}
