package com.yandex.pay.inapps.core.di.components

import androidx.lifecycle.ViewModel

/**
 * Keeps a component in a ViewModelStore, so it lives as long as the store's owner.
 */
internal class ScopedComponentHolder<T>(val component: T) : ViewModel()
