package com.yandex.pay.inapps.core.mvi.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the view on first read and keeps the binding until the supplied lifecycle is destroyed,
 * so a new view gets a new binding.
 */
internal class ViewBindingDelegate<TViewBinding : ViewBinding>(
    private val lifecycleSupplier: () -> LifecycleOwner,
    private val viewBindingSupplier: () -> TViewBinding,
) : ReadOnlyProperty<Fragment, TViewBinding> {

    private var binding: TViewBinding? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): TViewBinding {
        binding?.let { return it }

        val lifecycle = lifecycleSupplier().lifecycle
        val newBinding = viewBindingSupplier()
        // A destroyed lifecycle would never clear the cache, so such a binding is not kept.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
            binding = newBinding
        }
        return newBinding
    }
}
