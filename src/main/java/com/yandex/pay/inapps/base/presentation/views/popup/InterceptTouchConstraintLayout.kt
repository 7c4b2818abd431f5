/*
 * A ConstraintLayout that lets a caller watch the touch events heading to its children. One
 * listener, set through setInterceptTouchListener, runs inside onInterceptTouchEvent before the
 * default intercept decision is returned.
 */
package com.yandex.pay.inapps.base.presentation.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptTouchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var interceptTouchListener: ((event: MotionEvent) -> Unit)? = null

    fun setInterceptTouchListener(onListen: (event: MotionEvent) -> Unit) {
        // Replaces any earlier listener, since only one is held at a time.
        interceptTouchListener = onListen
    }

    /**
     * Passes every touch event going to the children to the listener without consuming it
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Android skips this call once a child requests disallow-intercept, and after a down event
        // that no child took.
        interceptTouchListener?.invoke(event)
        return super.onInterceptTouchEvent(event)
    }
}
