@file:JvmName("ScopedComponentDelegateKt")

package com.yandex.pay.inapps.core.di.components

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lazy component kept in this owner's ViewModelStore.
 */
public fun <T> ViewModelStoreOwner.scopedComponent(
    componentProvider: () -> T,
): Lazy<T> = ScopedComponentDelegate(this, componentProvider)
