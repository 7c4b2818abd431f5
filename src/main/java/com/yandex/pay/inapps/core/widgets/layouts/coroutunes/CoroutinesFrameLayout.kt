/*
 * Base frame layout that gives subclasses one coroutine scope on the main dispatcher. The scope is
 * handed to them each time the view attaches, and its running work is cancelled each time it
 * detaches.
 */
package com.yandex.pay.inapps.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class CoroutinesFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created once per view. Detach cancels only its children, so the same scope is handed out
     * again after reattaching.
     */
    protected var scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Runs on every attach, so the hook may be called several times with the same scope over the
     * view's life.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onScopeCreated(scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onScopeCleared()
        // Runs after onScopeCleared, so the hook still sees its coroutines active. SupervisorJob
        // keeps one failed child from cancelling the others.
        scope.coroutineContext.cancelChildren()
    }

    protected open fun onScopeCreated(coroutineScope: CoroutineScope) = Unit

    protected open fun onScopeCleared() = Unit
}
