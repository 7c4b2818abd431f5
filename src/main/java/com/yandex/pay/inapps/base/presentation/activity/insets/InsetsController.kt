/*
 * Adjusts window insets so content clears the on-screen keyboard. When the observed lifecycle
 * reaches onCreate, it turns off decor fitting, registers itself as the view's inset listener and
 * installs a keyboard animation callback. onApplyWindowInsets replaces the system-bars bottom
 * inset with a bottom that covers the keyboard, and the callback does the same on each animation
 * frame. Both share the left/top/right/bottom fields and the animationComplete flag. Keyboard
 * visibility is published to a state flow that starts at Idle, and releaseController removes both
 * hooks.
 */
package com.yandex.pay.inapps.base.presentation.activity.insets

import android.view.View
import android.view.Window

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal abstract class InsetsController(
    protected open val window: Window,
    protected open val view: View,
    private val lifecycleScope: CoroutineScope
): DefaultLifecycleObserver, OnApplyWindowInsetsListener {

    /**
     * These hold the last computed insets in pixels. bottom also carries its value into the next
     * onApplyWindowInsets call, where it is compared.
     */
    protected var left = 0
    protected var top = 0
    protected var right = 0
    protected var bottom = 0
    /**
     * This is false between the animation callback's onStart and onEnd.
     */
    protected var animationComplete = true

    protected val _keyboardState = MutableStateFlow<KeyboardState>(KeyboardState.Idle)
    /**
     * This read-only view lets onApplyWindowInsets check the state emitted last time.
     */
    private val keyboardState: StateFlow<KeyboardState> = _keyboardState

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        startListening()
    }

    private fun startListening() {
        // With decor fitting off, the window delivers the raw insets to the listener instead of
        // padding the content itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setupController()
    }

    open fun releaseController(){
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        ViewCompat.setWindowInsetsAnimationCallback(view, null)
    }

    open fun setupController(){
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
        // Clears any earlier callback before animateKeyboardDisplay installs its own.
        ViewCompat.setWindowInsetsAnimationCallback(view, null)

        animateKeyboardDisplay()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        left = systemBarsInsets.left
        top = systemBarsInsets.top
        right = systemBarsInsets.right

        val newBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val systemBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

        // These checks use the bottom kept from the previous call. If it already equals the
        // keyboard or the system-bar bottom, it is not replaced by the maximum below.
        val isKeyboardHide = bottom == newBottom || bottom == systemBottom
        // This holds when bottom still equals the bar height after a finished animation, yet the
        // keyboard was last reported shown.
        val isKeyboardShowedAndSystemRemain = bottom == systemBottom && animationComplete && keyboardState.value is KeyboardState.KeyboardShowed

        if(!isKeyboardHide) {
            bottom = maxOf(systemBottom, newBottom)
        }

        // Example: on the first call bottom is 0, ime is 0 and the system bar is 48, so
        // isKeyboardHide is true and bottom becomes systemBottom, 48.
        if(bottom == 0 || isKeyboardShowedAndSystemRemain){
            bottom = if(newBottom == 0) systemBottom else newBottom
        }

        _keyboardState.tryEmit(
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) KeyboardState.KeyboardShowed else KeyboardState.KeyboardHide
        )

        // Only the system-bars bottom is replaced by the computed value; other inset types pass
        // through unchanged to the view's children.
        return WindowInsetsCompat.Builder(insets).setInsets(
            WindowInsetsCompat.Type.systemBars(),
            Insets.of(left, top, right, bottom)
        ).build()
    }


    protected open fun animateKeyboardDisplay(){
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

                    // Unlike the bottom-sheet version, the system bar is not subtracted here.
                    // Mid-animation, for example, bottom = max(48, 300) = 300.
                    bottom = maxOf(systemBottom, newBottom)

                    return WindowInsetsCompat.Builder(insets).setInsets(
                        WindowInsetsCompat.Type.systemBars(),
                        Insets.of(left, top, right, bottom)
                    ).build()

                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    super.onEnd(animation)
                    // Re-enables the isKeyboardShowedAndSystemRemain check in onApplyWindowInsets.
                    animationComplete = true
                }
            }
        )
    }
}
