/*
 * Fragment helpers that fetch shared feature objects from the host activity, which must implement
 * the matching provider interface.
 */
@file:JvmName("FeatureViewModelBoilerplateKt")

package com.yandex.pay.inapps.core.di.feature

import androidx.fragment.app.Fragment

@Throws(ClassCastException::class)
fun Fragment.getProjectFeatureDependencies(): ProjectFeatureDependencies {
    val activity = requireActivity()
    // A detached fragment throws from requireActivity; an activity without the interface throws
    // ClassCastException.
    return (activity as? ProjectFeatureDependenciesProvider)?.projectFeatureDependencies
        ?: throw ClassCastException("Host activity must implement 'ProjectFeatureDependenciesProvider'")
}

@Throws(ClassCastException::class)
fun Fragment.getFeaturesComponentsStore(): FeaturesComponentsStore {
    val activity = requireActivity()
    return (activity as? FeaturesComponentsStoreProvider)?.featuresComponentsStore
        ?: throw ClassCastException("Host activity must implement 'FeaturesComponentsStoreProvider'")
}
