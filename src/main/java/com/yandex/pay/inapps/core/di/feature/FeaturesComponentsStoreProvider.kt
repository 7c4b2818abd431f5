package com.yandex.pay.inapps.core.di.feature

/**
 * Host of the [FeaturesComponentsStore] that feature fragments share.
 */
interface FeaturesComponentsStoreProvider {
    val featuresComponentsStore: FeaturesComponentsStore
}
