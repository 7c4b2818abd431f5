/*
 * Base fragment that connects a BaseViewModel to the screen. Attaching the fragment routes back
 * presses to the view model. Creating the view registers the fragment as the root view's
 * window-insets listener and colours the status bar for the current theme. It then subscribes
 * render and sideEffect to the view model's output for the lifetime of the view. Subclasses supply
 * viewModel and override render and sideEffect, and can turn off the top inset through
 * addStatusBarInset.
 */
package com.yandex.pay.inapps.core.mvi

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.isDarkMode
import com.yandex.pay.inapps.core.mvi.components.observe

abstract class BaseFragment<STATE : Any, SIDE_EFFECT : Any> : Fragment, OnApplyWindowInsetsListener {

    private val statusBarColor = R.color.ypay_surface_elevated_0

    protected open fun addStatusBarInset(): Boolean = true

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    protected abstract val viewModel: BaseViewModel<STATE, SIDE_EFFECT>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed. While it is active it takes over the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view, this)

        val isDarkTheme = requireContext().resources.isDarkMode()

        // Dark icons are requested only in light theme, so the icons stay readable against the
        // surface colour.
        setupStatusBarColors(statusBarColor, !isDarkTheme)

        // Using viewLifecycleOwner ends the subscription when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = this::render,
            sideEffect = this::sideEffect,
        )
    }

    protected open fun render(state: STATE) {}

    protected open fun sideEffect(sideEffect: SIDE_EFFECT) {}

    protected open fun setupStatusBarColors(color: Int, lightStatusBars: Boolean) {
        requireActivity().window.statusBarColor = requireContext().getColor(color)

        WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).apply {
            isAppearanceLightStatusBars = lightStatusBars
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topInset = if (addStatusBarInset()) systemBars.top else 0
        val bottomInset = systemBars.bottom
        val endInset = systemBars.right
        val startInset = systemBars.left

        // The root view's parent must supply MarginLayoutParams, or the cast throws. The system
        // bars become margins, so the content sits clear of them.
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(startInset, topInset, endInset, bottomInset)
        }

        // Children receive the same system-bar insets. When addStatusBarInset is false, the top is
        // reported as 0, so a 24px status bar shows as top 0.
        return WindowInsetsCompat.Builder(insets)
            .setInsets(
                WindowInsetsCompat.Type.systemBars(),
                Insets.of(startInset, topInset, endInset, bottomInset),
            ).build()
    }
}
