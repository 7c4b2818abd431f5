/*
 * Keyboard visibility states emitted by the insets controllers, starting at Idle.
 */
package com.yandex.pay.inapps.base.presentation.activity.insets

internal sealed interface KeyboardState {
    object Idle: KeyboardState
    object KeyboardShowed: KeyboardState
    object KeyboardHide: KeyboardState
}
