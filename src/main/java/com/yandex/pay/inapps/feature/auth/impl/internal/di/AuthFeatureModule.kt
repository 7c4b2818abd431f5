/*
 * Wires the Auth feature's internal bindings. The public feature maps to its implementation, both
 * auth event interfaces map to one manager, and the auth SDK is built from the context.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.di

import android.content.Context
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.impl.internal.AuthFeatureImpl
import com.yandex.pay.inapps.feature.auth.impl.internal.events.InternalAuthEventsEmitter
import com.yandex.pay.inapps.feature.auth.impl.internal.events.InternalAuthEventsManagerImpl
import com.yandex.pay.inapps.feature.auth.impl.internal.events.InternalAuthEventsObserver
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal interface AuthFeatureModule {

    /**
     * Scoping this binding gives one AuthFeatureImpl per component, even though the class itself
     * is unscoped.
     */
    @Binds
    @Singleton
    fun bindAuthFeature(impl: AuthFeatureImpl): AuthFeature

    @Binds
    fun bindAuthEventsEmitter(impl: InternalAuthEventsManagerImpl): InternalAuthEventsEmitter

    @Binds
    fun bindAuthEventsObserver(impl: InternalAuthEventsManagerImpl): InternalAuthEventsObserver

    companion object {
        /**
         * Every call creates a new SDK instance configured from the given context; as a singleton it is
         * called once per component, which reuses that SDK.
         */
        @Provides
        @Singleton
        fun provideAuthSdk(context: Context): YandexAuthSdk = YandexAuthSdk.create(YandexAuthOptions(context))
    }
}
