/*
 * Passes the window, view and lifecycle scope straight to InsetsController and uses its inset
 * handling unchanged for an activity.
 */
package com.yandex.pay.inapps.base.presentation.activity.insets

import android.view.View
import android.view.Window

import kotlinx.coroutines.CoroutineScope

internal class ActivityInsetsController(
    override val window: Window,
    override val view: View,
    private val lifecycleScope: CoroutineScope
): InsetsController(window, view, lifecycleScope)
