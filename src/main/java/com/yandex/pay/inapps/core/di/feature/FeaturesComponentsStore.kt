/*
 * Maps feature classes to weakly held components, which can be garbage collected.
 */
package com.yandex.pay.inapps.core.di.feature

import java.lang.ref.WeakReference

class FeaturesComponentsStore {
    val weakStore = hashMapOf<Class<out Feature>, WeakReference<FeatureComponent>>()
}
