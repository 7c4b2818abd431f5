package com.yandex.pay.inapps.core.network.di.mapkeys

import com.yandex.pay.inapps.core.network.common.NetworkName
import dagger.MapKey

/**
 * Dagger map key under which each Network joins the map NetworkFacade routes requests by.
 */
@MapKey
annotation class NetworkNameKey(
    val value: NetworkName
)
