/*
 * Gives LinearLayout subclasses a fresh main-thread coroutine scope for each attachment to a
 * window. On attach, a new scope is created, stored and passed to the required onScopeCreated. On
 * detach, the whole scope is cancelled and set to null before onScopeCleared runs, so scope is
 * null whenever the view is detached.
 */
package com.yandex.pay.inapps.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class CoroutinesLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    protected var scope: CoroutineScope? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onScopeCreated(CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope = it })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the whole job, unlike cancelChildren, leaves the scope unusable, which is why
        // each attach builds a new one.
        scope?.cancel()
        scope = null
        onScopeCleared()
    }

    protected abstract fun onScopeCreated(coroutineScope: CoroutineScope)

    protected open fun onScopeCleared() {
        // by default, do nothing
    }
}
