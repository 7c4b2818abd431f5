/*
 * Builds a feature component from the given dependencies object.
 */
package com.yandex.pay.inapps.core.di.feature

interface FeatureComponentFactory<TFeature : Feature, TComponent : FeatureComponent, TDependencies> {
    fun create(dependencies: TDependencies): TComponent
}
