/*
 * Lists what the NFC feature needs from its host: an application context, two routers, analytics,
 * the shared feature-component store and coroutine dispatchers. NfcFeatureComponent takes this
 * interface as a Dagger component dependency, so every value here can be injected inside the
 * feature.
 */
package com.yandex.pay.inapps.feature.nfc.api

import android.content.Context
import com.yandex.pay.inapps.core.di.feature.FeaturesComponentsStore
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers

interface NfcFeatureDependencies {

    val applicationContext: Context
    val fullscreenRouter: FullscreenRouter
    val bottomSheetRouter: BottomSheetRouter
    val metrica: Metrica
    /**
     * NfcFeatureFactory looks up and registers the NFC component in this store's weakStore.
     */
    val featuresComponentsStore: FeaturesComponentsStore
    val coroutineDispatchers: CoroutineDispatchers
}
