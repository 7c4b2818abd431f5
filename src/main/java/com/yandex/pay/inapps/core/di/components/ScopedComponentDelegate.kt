/*
 * Lazily supplies a component kept in a ViewModel holder under a key, so the component lives as
 * long as the owner's ViewModelStore; each delegate also caches the reference it got.
 */
package com.yandex.pay.inapps.core.di.components

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.yandex.pay.inapps.core.di.viewmodel.ViewModelProviderFactory

@PublishedApi
internal class ScopedComponentDelegate<T> constructor(
    private val storeOwner: ViewModelStoreOwner,
    private val componentProvider: () -> T,
    // One holder per component type: screens of one graph entry keep different components apart.
    private val key: String,
) : Lazy<T> {
    private var cached: T? = null

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            cached?.let { return it }
            // The factory runs only if no holder exists yet under key; otherwise componentProvider
            // is never called.
            return (ViewModelProvider(
                storeOwner,
                ViewModelProviderFactory { ScopedComponentHolder(componentProvider.invoke()) },
            )[key, ScopedComponentHolder::class.java]
                .component as T)
                .also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
