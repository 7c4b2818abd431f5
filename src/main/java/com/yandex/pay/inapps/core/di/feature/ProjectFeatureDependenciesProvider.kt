package com.yandex.pay.inapps.core.di.feature

/**
 * Host activity of feature fragments.
 */
interface ProjectFeatureDependenciesProvider {
    val projectFeatureDependencies: ProjectFeatureDependencies
}
