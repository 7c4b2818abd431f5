package com.yandex.pay.inapps.di.activity.features

import com.yandex.pay.inapps.core.di.feature.Feature
import com.yandex.pay.inapps.core.di.feature.FeatureFactory
import com.yandex.pay.inapps.core.di.feature.FeaturesComponentsStore
import com.yandex.pay.inapps.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.inapps.di.activity.ActivityScope
import dagger.Module
import dagger.Provides

@Module
interface FeaturesModule {

    companion object {

        /**
         * One holder per activity component, wrapping the feature-class-to-factory multibinding.
         */
        @Provides
        @ActivityScope
        fun provideFeaturesFactoriesHolder(
            features: Map<Class<out Feature>, @JvmSuppressWildcards FeatureFactory>
        ): FeaturesFactoriesHolder = FeaturesFactoriesHolder(features = features)

        /**
         * One store per activity component, starting empty each time a component is created.
         */
        @Provides
        @ActivityScope
        fun provideFeaturesComponentsStore(): FeaturesComponentsStore = FeaturesComponentsStore()
    }
}
