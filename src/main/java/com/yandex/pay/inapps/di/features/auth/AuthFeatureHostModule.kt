/*
 * Creates the auth feature from the factory registered for AuthFeature in the activity's factory
 * holder.
 */
package com.yandex.pay.inapps.di.features.auth

import com.yandex.pay.inapps.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.inapps.di.activity.ActivityScope
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import dagger.Module
import dagger.Provides

@Module
internal interface AuthFeatureHostModule {

    companion object {
        @Provides
        @ActivityScope
        fun provideAuthFeature(
            featuresFactoriesHolder: FeaturesFactoriesHolder,
        ): AuthFeature {
            // A missing factory yields null, which makes the cast throw. Activity scoping means
            // create runs at most once per component.
            return featuresFactoriesHolder.features[AuthFeature::class.java]
                ?.create() as AuthFeature
        }
    }
}
