/*
 * Dagger module that adds a BottomSheetNavDestination to the multibound map of FeaturesGraph
 * entries, under the key BottomSheetNavFeature; the map is assembled wherever this module is
 * installed.
 */
package com.yandex.pay.inapps.base.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.data.BottomSheetNavDestination
import com.yandex.pay.inapps.base.presentation.navigation.api.BottomSheetNavFeature
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class BottomSheetNavNavigationModule {

    /**
     * Unscoped, so Dagger builds a new destination each time the map is requested; another binding
     * with the same key fails the Dagger build.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(BottomSheetNavFeature::class)
    fun provideFeature(): FeaturesGraph = BottomSheetNavDestination()
}
