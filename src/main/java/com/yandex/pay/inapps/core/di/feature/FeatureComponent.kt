package com.yandex.pay.inapps.core.di.feature

/**
 * DI component of a feature, kept in [FeaturesComponentsStore].
 */
interface FeatureComponent
