package com.yandex.pay.inapps.core.network.di

import android.content.Context
import com.yandex.pay.inapps.core.network.connectivity.ConnectionProviderImpl
import com.yandex.pay.inapps.core.network.connectivity.NetworkConnection
import com.yandex.pay.inapps.core.network.connectivity.NetworkConnectionObserver
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.network.serializer.kotlin.KotlinSerializer
import dagger.Module
import dagger.Provides

/**
 * NetworkConnectionObserver and NetworkConnection both resolve through ConnectionProviderImpl.
 * Nothing here is scoped, so each injection builds a new ConnectionProviderImpl.
 */
@Module
public class AppNetworkModule {

    @Provides
    internal fun provideConnectionProviderImpl(context: Context): ConnectionProviderImpl =
        ConnectionProviderImpl(context)

    @Provides
    internal fun connectivityManagerHolder(impl: ConnectionProviderImpl): NetworkConnectionObserver =
        impl

    @Provides
    internal fun networkConnection(impl: ConnectionProviderImpl): NetworkConnection =
        impl

    /**
     * Serializer resolves to KotlinSerializer, which Dagger has to construct on its own.
     */
    @Provides
    internal fun providesKotlinSerializer(kotlinSerializer: KotlinSerializer): Serializer =
        kotlinSerializer
}
