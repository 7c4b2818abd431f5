/*
 * Holds the factory registered for each feature class.
 */
package com.yandex.pay.inapps.core.di.feature

class FeaturesFactoriesHolder(
    val features: Map<Class<out Feature>, FeatureFactory>,
)
