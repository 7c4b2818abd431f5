/*
 * Creates a scoped component delegate keyed by the component type's class name.
 */
@file:JvmName("ScopedComponentDelegateKt")

package com.yandex.pay.inapps.core.di.components

import androidx.lifecycle.ViewModelStoreOwner

public inline fun <reified T> ViewModelStoreOwner.scopedComponent(
    noinline componentProvider: () -> T,
): Lazy<T> = ScopedComponentDelegate(this, componentProvider, T::class.java.name)
