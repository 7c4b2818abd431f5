/*
 * Shows earned Plus points and an optional cashback limit message in an inflated item layout. Its
 * setters toggle paired views and fill texts from string resources. setTextFirstHeader and
 * setLimitReached both write the same first title, so whichever runs last decides that text.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.yandex.pay.inapps.core.design.extensions.getCurrentLocale
import com.yandex.pay.inapps.core.design.format.PriceFormatter
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemCashbackPaycardInfoBinding

class YandexPlusPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: YpayItemCashbackPaycardInfoBinding =
        YpayItemCashbackPaycardInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The header and separator are shown or hidden together, and GONE removes them from the layout
     * rather than just hiding them.
     */
    fun setSecondHeaderVisible(isVisible: Boolean) {
        with(binding) {
            yPayCashbackLinearLayoutHeader2.visibility = if (isVisible) View.VISIBLE else View.GONE
            ypaySeparator.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun setLimitVisible(isVisible: Boolean) {
        with(binding) {
            limitInfo.visibility = if (isVisible) View.VISIBLE else View.GONE
            ypayCashbackLimitBox.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Puts the count before the title text, so 50 gives "50 " followed by the
     * ypay_cashback_plus_title_pay string.
     */
    fun setTextFirstHeader(earnedPlusPoints: Int) {
        val compositionPay =
            "$earnedPlusPoints " + context.getString(R.string.ypay_cashback_plus_title_pay)
        with(binding) {
            yPayAccruedPointsTitle.visibility = View.VISIBLE
            yPayAccruedPointsTitle.text = compositionPay
        }
    }

    /**
     * The number goes into the string as a format argument, unformatted.
     */
    fun setTextSecondHeader(earnedPlusPointsBankCard: Int) {
        binding.yPayAccruedPointsTitle2.text = context.getString(
            R.string.ypay_on_pay_card,
            earnedPlusPointsBankCard.toString()
        )
    }

    /**
     * This also shows the limit views, but leaves the first title's visibility as it was.
     */
    fun setLimitReached(limit: Int) {
        setLimitVisible(true)
        val formattedLimit = formatNumberWithSpaces(limit)
        with(binding) {
            yPayAccruedPointsTitle.text =
                context.getString(R.string.ypay_payment_plus_points_limit_reached)
            limitInfo.text = context.getString(R.string.ypay_cashback_limit_reached, formattedLimit)
        }
    }

    /**
     * Formats the digits with PriceFormatter.formatPoints for the current locale.
     */
    private fun formatNumberWithSpaces(number: Int): String = PriceFormatter.formatPoints(
        context.getCurrentLocale(),
        number.toString(),
    )
}
