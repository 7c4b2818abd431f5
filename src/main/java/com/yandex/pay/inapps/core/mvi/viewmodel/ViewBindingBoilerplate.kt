package com.yandex.pay.inapps.core.mvi.viewmodel

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * The follow code (a little boilerplate) views bindings in children classes of Fragment object.
 */

/**
 * Provides lifecycle for [Fragment].
 */
private fun lifecycleSupplier(fragment: Fragment): () -> LifecycleOwner =
    if (fragment is DialogFragment) {
        // The view check runs once, when the delegate is built, not on each supplier call. Without
        // a view, the dialog's own lifecycle is used, since viewLifecycleOwner throws without a
        // view.
        if (fragment.view == null) {
            { fragment }
        } else {
            { fragment.viewLifecycleOwner }
        }
    } else {
        { fragment.viewLifecycleOwner }
    }

/**
 * Delegates view bindings in fragments.
 */
fun <TViewBinding : ViewBinding> Fragment.viewBinding(
    viewBindingProducer: (View) -> TViewBinding,
): ReadOnlyProperty<Fragment, TViewBinding> {
    // requireView throws before onCreateView and after onDestroyView, so the binding must only be
    // read while the view exists.
    val viewBindingSupplier: () -> TViewBinding = { viewBindingProducer(requireView()) }

    return ViewBindingDelegate(lifecycleSupplier(this), viewBindingSupplier)
}
