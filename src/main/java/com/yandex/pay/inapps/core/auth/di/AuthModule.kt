/*
 * Dagger module that binds the auth interfaces to their implementations, so consumers inject
 * IAuthFacade and IAuthTokenRepository. Each provider returns the injected implementation as is,
 * so scoping depends on how Dagger supplies the Impl class.
 */
package com.yandex.pay.inapps.core.auth.di

import com.yandex.pay.inapps.core.auth.repository.AuthFacadeImpl
import com.yandex.pay.inapps.core.auth.repository.AuthTokenRepositoryImpl
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.auth.repository.IAuthTokenRepository
import dagger.Module
import dagger.Provides

@Module
internal class AuthModule {

    @Provides
    internal fun providesIAuthFacade(
        impl: AuthFacadeImpl,
    ): IAuthFacade {
        return impl
    }

    @Provides
    internal fun providesIAuthTokenRepository(
        impl: AuthTokenRepositoryImpl,
    ): IAuthTokenRepository {
        return impl
    }

}
