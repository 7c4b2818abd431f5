package com.yandex.pay.inapps.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.yandex.pay.inapps.core.widgets.databinding.YpayBadgePlusPointsBinding

/**
 * Cashback badge of a saved card or SBP token row: the plus points badge layout.
 */
public class CashbackBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        YpayBadgePlusPointsBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
