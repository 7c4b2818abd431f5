/*
 * Supplies app-wide bindings: one ConnectionProviderImpl built from the Context, exposed as both
 * NetworkConnectionObserver and NetworkConnection, and KotlinSerializer as the Serializer.
 */
package com.yandex.pay.inapps.core.network.di

import android.content.Context
import com.yandex.pay.inapps.core.network.connectivity.ConnectionProviderImpl
import com.yandex.pay.inapps.core.network.connectivity.NetworkConnection
import com.yandex.pay.inapps.core.network.connectivity.NetworkConnectionObserver
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.network.serializer.kotlin.KotlinSerializer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * NetworkConnectionObserver and NetworkConnection both resolve through ConnectionProviderImpl,
 * one per session, so the state read is the one the observer's subscription updates.
 */
@Module
public class AppNetworkModule {

    /**
     * Only this binding is scoped. The two interface bindings below are unscoped but return this
     * one instance, so they share its state.
     */
    @Provides
    @Singleton
    internal fun provideConnectionProviderImpl(context: Context): ConnectionProviderImpl =
        ConnectionProviderImpl(context)

    @Provides
    internal fun networkConnectionObserver(impl: ConnectionProviderImpl): NetworkConnectionObserver =
        impl

    @Provides
    internal fun networkConnection(impl: ConnectionProviderImpl): NetworkConnection =
        impl

    /**
     * Dagger has to construct KotlinSerializer itself, since no provider here builds it.
     */
    @Provides
    internal fun providesKotlinSerializer(kotlinSerializer: KotlinSerializer): Serializer =
        kotlinSerializer
}
