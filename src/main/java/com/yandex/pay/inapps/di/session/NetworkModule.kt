package com.yandex.pay.inapps.di.session

import com.yandex.pay.inapps.base.network.di.NetworkMediationModule
import com.yandex.pay.inapps.core.network.di.AppNetworkModule
import com.yandex.pay.inapps.core.network.di.SessionNetworkModule
import dagger.Module

/**
 * The session's network: connectivity and serializer, the HTTP clients and APIs for the session's
 * environment, and the use cases over them.
 */
@Module(
    includes = [
        AppNetworkModule::class,
        SessionNetworkModule::class,
        NetworkMediationModule::class,
    ],
)
internal interface NetworkModule
