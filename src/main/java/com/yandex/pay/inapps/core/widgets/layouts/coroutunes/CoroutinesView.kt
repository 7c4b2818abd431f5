/*
 * Gives View subclasses a main-thread coroutine scope created once with the view and handed to
 * onScopeCreated on every attach. Detaching cancels only the scope's children, so its
 * SupervisorJob stays active and coroutines launched after a later reattach still run.
 */
package com.yandex.pay.inapps.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class CoroutinesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    protected var scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onScopeCreated(scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Called on each attach, so work started here starts again after every reattach.
     */
    protected open fun onScopeCreated(coroutineScope: CoroutineScope) = Unit
}
