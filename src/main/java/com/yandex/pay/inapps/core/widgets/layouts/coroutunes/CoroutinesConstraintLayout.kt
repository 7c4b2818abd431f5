/*
 * Gives ConstraintLayout subclasses a main-thread coroutine scope tied to window attachment. The
 * same scope goes to onScopeCreated on every attach. On detach, onScopeCleared runs first, then
 * only the children of the scope's job are cancelled, so the job stays active and the scope works
 * again after reattaching.
 */
package com.yandex.pay.inapps.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class CoroutinesConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings.
     */
    protected var scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onScopeCreated(scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onScopeCleared()
        scope.coroutineContext.cancelChildren()
    }

    protected open fun onScopeCreated(coroutineScope: CoroutineScope) = Unit

    protected open fun onScopeCleared() = Unit
}
