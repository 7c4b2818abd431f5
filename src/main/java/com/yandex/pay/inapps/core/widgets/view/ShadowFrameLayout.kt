package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.yandex.pay.inapps.core.typography.R

/**
 * Frame layout that casts a shadow around its bounds, e.g. over the content under a bottom bar.
 */
open class ShadowFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        outlineProvider = ViewOutlineProvider.BOUNDS
        elevation = resources.getDimension(R.dimen.ypay_grid_8)
    }
}
