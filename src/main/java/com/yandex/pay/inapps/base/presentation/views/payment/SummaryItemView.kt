/*
 * Shows the payment summary row and redraws itself whenever state is assigned. The setter stores
 * the value and calls render. In LOADING, render only fades out the total and the label and hides
 * the accessory image. In NORMAL, it runs updateLabel and then updateTotal. Both methods look up
 * the selected discount the same way, so the label's struck-through original sum and the total's
 * discounted sum stay consistent.
 */
package com.yandex.pay.inapps.base.presentation.views.payment

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import com.yandex.pay.inapps.base.databinding.YpayViewSummaryBinding
import com.yandex.pay.inapps.core.design.animations.hideAnimated
import com.yandex.pay.inapps.core.design.animations.showAnimated
import com.yandex.pay.inapps.core.design.extensions.currentLocale
import com.yandex.pay.inapps.core.design.extensions.hide
import com.yandex.pay.inapps.core.strings.R

import java.util.Currency

/**
 * Summary item view
 */
internal class SummaryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = YpayViewSummaryBinding.inflate(LayoutInflater.from(context), this)

    @Volatile
    var state: SummaryItemStateView = SummaryItemStateView.DEFAULT_STATE
        set(value) {
            // The value is stored before render so that state reads back what was just drawn.
            // Every assignment redraws, even when the new value equals the old one.
            field = value
            render(value)
        }

    private fun render(newState: SummaryItemStateView) {
        when (newState.summaryState) {
            SummaryItemStateView.State.LOADING -> {
                binding.apply {
                    // Alpha 0 hides the text but keeps the views' space in the layout.
                    ypayTotal.alpha = 0F
                    ypayContainerLabel.alpha = 0F
                    ypayCardItemAccessoryImage.hide()
                }
            }

            SummaryItemStateView.State.NORMAL -> {
                updateLabel(newState)
                updateTotal(newState)
            }
        }
    }

    private fun updateLabel(newState: SummaryItemStateView) {
        binding.apply {
            ypayContainerLabel.showAnimated()
            val discount = newState.discountsMap[newState.selectedDiscountType]
            if (discount != null) {
                ypaySummaryViewSplitDiscount.updateState { it.copy(discount = discount.discount) }
                ypaySummaryViewSplitDiscount.showAnimated()
                // With a discount, the original order sum is shown struck through next to the
                // split discount view, while the total shows the discounted sum.
                yPaySummaryTextDiscountedSum.paintFlags =
                    yPaySummaryTextDiscountedSum.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                yPaySummaryTextDiscountedSum.text =
                    newState.orderSum.toFormatted(
                        yPaySummaryTextDiscountedSum.context.currentLocale,
                        Currency.getInstance(newState.currencyCode.toString()),
                    )
                yPaySummaryTextDiscountedSum.visibility = View.VISIBLE
                yPaySummaryViewDot2.visibility = View.VISIBLE
            } else {
                yPaySummaryTextDiscountedSum.visibility = View.GONE
                yPaySummaryViewDot2.visibility = View.GONE
                ypaySummaryViewSplitDiscount.hideAnimated()
            }

            if (newState.merchantName != null) {
                ypayTitleMerchant.visibility = View.VISIBLE
                ypayTitleDot.visibility = View.VISIBLE
                ypayTitleMerchant.text = newState.merchantName
            } else {
                ypayTitleMerchant.visibility = View.GONE
                ypayTitleDot.visibility = View.GONE
                ypayTitleMerchant.text = ""
            }
            // getQuantityString picks the plural form of ypay_products that matches the count, for
            // example 3, and formats the count into it.
            if (newState.countProducts > 0) {
                ypayTitleCountProducts.text = resources.getQuantityString(
                    R.plurals.ypay_products, newState.countProducts, newState.countProducts
                )
                ypayTitleCountProducts.visibility = View.VISIBLE
                ypayCardItemAccessoryImage.visibility = View.VISIBLE
            } else {
                // The title dot is hidden here even when the merchant branch above made it
                // visible. As a result, it shows only when there is a merchant and at least one
                // product.
                ypayTitleDot.visibility = View.GONE
                ypayTitleCountProducts.text = ""
                ypayTitleCountProducts.visibility = View.GONE
                ypayCardItemAccessoryImage.visibility = View.GONE
            }
            // Clickability is applied only in NORMAL. The LOADING branch leaves isEnabled as it
            // was last set.
            isEnabled = newState.isClickable
        }
    }

    private fun updateTotal(newState: SummaryItemStateView) {
        binding.apply {
            ypayTotal.showAnimated()
            val discount = newState.discountsMap[newState.selectedDiscountType]
            // Example: with an orderSum of 1000 and a selected discount whose discountedOrderSum
            // is 900, the total shows 900 and the label shows 1000 struck through. Without a
            // discount, the total shows 1000.
            val sum = discount?.discountedOrderSum ?: newState.orderSum
            ypayTotal.text = sum.toFormatted(
                context.currentLocale,
                Currency.getInstance(newState.currencyCode.toString()),
            )
        }
    }
}
