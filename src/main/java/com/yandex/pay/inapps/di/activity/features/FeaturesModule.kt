/*
 * Wires the feature plumbing of the activity graph. The activity component is bound as the
 * dependencies of the auth and NFC features, and the multibound map of feature factories is
 * wrapped in one holder per activity.
 */
package com.yandex.pay.inapps.di.activity.features

import com.yandex.pay.inapps.core.di.feature.Feature
import com.yandex.pay.inapps.core.di.feature.FeatureFactory
import com.yandex.pay.inapps.core.di.feature.FeaturesComponentsStore
import com.yandex.pay.inapps.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.inapps.di.activity.ActivityScope
import com.yandex.pay.inapps.di.activity.YPayActivityComponentImpl
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.inapps.feature.nfc.api.NfcFeatureDependencies
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal interface FeaturesModule {

    /**
     * The activity component itself serves the features their dependencies.
     */
    @Binds
    fun bindInitAuthDependencies(component: YPayActivityComponentImpl): InitAuthDependencies

    @Binds
    fun bindNfcFeatureDependencies(component: YPayActivityComponentImpl): NfcFeatureDependencies

    companion object {

        /**
         * The map is keyed by feature class, and AuthFeatureHostModule looks up AuthFeature's
         * factory in it.
         */
        @Provides
        @ActivityScope
        fun provideFeaturesFactoriesHolder(
            features: Map<Class<out Feature>, @JvmSuppressWildcards FeatureFactory>
        ): FeaturesFactoriesHolder = FeaturesFactoriesHolder(features = features)

        /**
         * Creates one store per activity component, so every injection site shares it.
         */
        @Provides
        @ActivityScope
        fun provideFeaturesComponentsStore(): FeaturesComponentsStore = FeaturesComponentsStore()
    }
}
