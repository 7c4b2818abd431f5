/*
 * Dagger module that registers a UserSettingsDestination in the multibound FeaturesGraph map under
 * the UserSettingsFeature key for lookup by feature class.
 */
package com.yandex.pay.inapps.base.presentation.navigation.di

import com.yandex.pay.inapps.base.presentation.navigation.data.UserSettingsDestination
import com.yandex.pay.inapps.base.presentation.navigation.api.UserSettingsFeature
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class UserSettingsNavigationModule {

    /**
     * No scope annotation, so each map request creates a new UserSettingsDestination through this
     * method.
     */
    @Provides
    @IntoMap
    @FeaturesGraphKey(UserSettingsFeature::class)
    fun provideFeature(): FeaturesGraph = UserSettingsDestination()
}
