package com.yandex.pay.inapps.feature.auth.impl.api.dependencies

import android.content.Context
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.feature.auth.api.AuthFeatureDependencies

/**
 * Intermediate interface with all the dependencies that must be provided to the `AuthFeature`.
 *
 * See [AuthFeatureDependencies]
 */
interface InitAuthDependencies : AuthFeatureDependencies {
    /**
     * These members go beyond AuthFeatureDependencies. The Provider must be able to supply them by
     * the time create() first runs.
     */
    val applicationContext: Context
    val router: FullscreenRouter
    val metrica: Metrica
    val storeConfig: StoreConfig
}
