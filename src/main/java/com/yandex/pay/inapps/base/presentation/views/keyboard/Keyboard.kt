/*
 * Both calls fetch the InputMethodManager from the view's context and do nothing when that service
 * is missing. Show asks with SHOW_IMPLICIT; hide works through the view's window token.
 */
package com.yandex.pay.inapps.base.presentation.views.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Opens and closes the soft keyboard for a view.
 */
internal object Keyboard {

    fun show(view: View) {
        inputMethodManager(view)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hide(view: View) {
        inputMethodManager(view)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethodManager(view: View): InputMethodManager? =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
