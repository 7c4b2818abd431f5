@file:JvmName("GlobalPaymentLauncherKt")

package com.yandex.pay.inapps.presentation.main

import androidx.fragment.app.FragmentActivity

import com.yandex.pay.inapps.core.mvi.BaseFragment

/**
 * Allows to retrieve [GlobalPaymentLauncher] in any fragment
 * by using its parent activity which should implement this interface
 * */
internal fun BaseFragment<*, *>.requirePaymentLauncher(): GlobalPaymentLauncher {
    val activity: FragmentActivity = requireActivity()
    // Throws IllegalStateException when the parent activity does not implement
    // GlobalPaymentLauncher. requireActivity already throws if the fragment is detached.
    return activity as? GlobalPaymentLauncher
        ?: error("Global payment launcher not found")
}
