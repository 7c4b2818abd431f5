/*
 * Builds a constraint layout that inflates its split-result binding into itself at construction
 * and adds no members of its own.
 */
package com.yandex.pay.inapps.feature.splitview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.yandex.pay.inapps.feature.splitview.databinding.YpayViewSplitResultBinding

internal class SplitResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {


    /**
     * The two-argument inflate attaches the inflated views directly under this view.
     */
    private val binding = YpayViewSplitResultBinding.inflate(LayoutInflater.from(context), this)
}
