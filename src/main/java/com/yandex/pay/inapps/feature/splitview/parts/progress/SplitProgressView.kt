package com.yandex.pay.inapps.feature.splitview.parts.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.inapps.core.typography.R

internal class SplitProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val flow = Flow(context)
    private val horizontalGap = context.resources.getDimensionPixelSize(R.dimen.ypay_grid_6)
    private var insertedViews: List<View> = emptyList()
    var onPaymentIncreasedHintClick: () -> Unit = {}

    init {
        if (id == NO_ID) {
            id = generateViewId()
        }
        with(flow) {
            id = generateViewId()
            setHorizontalGap(this@SplitProgressView.horizontalGap)
            setOrientation(Flow.HORIZONTAL)
            setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(flow)
    }
}
