package com.yandex.pay.inapps.core.di.feature

/**
 * Creates a feature's public API; one per feature, in [FeaturesFactoriesHolder].
 */
interface FeatureFactory {
    fun create(): Feature
}
