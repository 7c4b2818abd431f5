/*
 * Applies the window insets to a bottom-sheet view as layout margins and consumes them, so child
 * views receive no insets. onApplyWindowInsets stores the system-bar side and top insets in the
 * shared fields, then sets margins. The animation callback from animateKeyboardDisplay updates
 * only the top and bottom margins on each frame. The callback's animationComplete flag decides
 * whether onApplyWindowInsets may also write top and bottom, so it does not overwrite margins
 * while a keyboard animation runs.
 */
package com.yandex.pay.inapps.base.presentation.activity.insets

import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

import kotlinx.coroutines.CoroutineScope

internal class BottomSheetInsetsController(
    override val window: Window,
    override val view: View,
    private val lifecycleScope: CoroutineScope
): InsetsController(window, view, lifecycleScope) {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        left = systemBarsInsets.left
        top = systemBarsInsets.top
        right = systemBarsInsets.right

        val newBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val systemBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

        // Only the part of the keyboard above the system bar is kept as bottom margin
        bottom = maxOf(systemBottom, newBottom)
        // Example: keyboard 900 and system bar 48 give 900 − 48 = 852; with the keyboard hidden,
        // ime is 0 and the result is 48 − 48 = 0.
        bottom -= systemBottom


        // The cast throws if the view's parent does not give it MarginLayoutParams.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        if(animationComplete){
            lp.setMargins(left, top, right, bottom)
        } else {
            // While an animation runs, the top and bottom margins stay as onProgress last set
            // them; only the sides follow the system bars.
            lp.setMargins(left, lp.topMargin, right, lp.bottomMargin)
        }
        // Reassigning layoutParams requests a layout so the new margins take effect.
        view.layoutParams = lp

        // On a MutableStateFlow, tryEmit always succeeds, and an equal value is not delivered
        // again to collectors.
        _keyboardState.tryEmit(
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) KeyboardState.KeyboardShowed else KeyboardState.KeyboardHide
        )

        return WindowInsetsCompat.CONSUMED
    }

    override fun animateKeyboardDisplay() {
        ViewCompat.setWindowInsetsAnimationCallback(
            view,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    animationComplete = false
                    return super.onStart(animation, bounds)
                }

                override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {

                    val newBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    val systemBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

                    bottom = maxOf(systemBottom, newBottom)
                    bottom -= systemBottom

                    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                    // The side margins are left as onApplyWindowInsets set them, and top reuses
                    // its last stored value.
                    lp.setMargins(lp.leftMargin, top, lp.rightMargin, bottom)
                    view.layoutParams = lp

                    return WindowInsetsCompat.CONSUMED
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    super.onEnd(animation)
                    // After this, onApplyWindowInsets writes all four margins again.
                    animationComplete = true
                }
            }
        )
    }

}
