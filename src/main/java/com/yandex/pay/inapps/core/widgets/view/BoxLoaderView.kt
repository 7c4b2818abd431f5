/*
 * An image view that shows a loading-circle background and spins itself indefinitely. It makes one
 * full linear turn every loadingCycleDuration milliseconds. The animator starts during
 * construction and is not stored, so nothing here pauses or cancels it.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable

class BoxLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(
    context,
    attrs,
    defStyleAttr
) {

    private val loadingCycleDuration = 1000L

    init {
        background = context.getCompatDrawable(R.drawable.ypay_ic_loading_circle)
        initLoading()
    }

    private fun initLoading() {
        // The animator rotates the whole view, so the background turns with it.
        ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            duration = loadingCycleDuration
            interpolator = LinearInterpolator()
            start()
        }
    }
}
