/*
 * Holds what the discount view renders: the amount, whether it is an upper bound, and whether a
 * zero amount hides the view.
 */
package com.yandex.pay.inapps.core.widgets.discounts

import java.math.BigDecimal

data class UserSplitDiscountViewState(
    val discount: BigDecimal,
    val isDiscountUntil: Boolean,
    val hideViewWhenZeroDiscount: Boolean,
) {
    companion object {
        /**
         * Starting state: a zero discount, which the view hides.
         */
        fun default(): UserSplitDiscountViewState =
            UserSplitDiscountViewState(
                discount = BigDecimal.ZERO,
                isDiscountUntil = false,
                hideViewWhenZeroDiscount = true,
            )
    }
}
