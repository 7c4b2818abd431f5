/*
 * Shows a split discount as text in an inflated layout, driven by an immutable state. Callers pass
 * updateState a function that derives the next state from the current one, and the view re-renders
 * at once. Rendering either hides the root container for a zero discount or shows a signed
 * percentage, optionally wrapped in an "up to" string resource.
 */
package com.yandex.pay.inapps.core.widgets.discounts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.widgets.databinding.YpayViewUserSplitDiscountBinding
import java.math.BigDecimal

class UserSplitDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = YpayViewUserSplitDiscountBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    @Volatile
    private var state: UserSplitDiscountViewState = UserSplitDiscountViewState.default()

    /**
     * Render runs only from here, so until the first call the views show whatever the inflated
     * layout defines.
     */
    fun updateState(update: (UserSplitDiscountViewState) -> UserSplitDiscountViewState) {
        state = update(state)
        render()
    }

    private fun render() {
        with(binding) {
            // signum is used rather than equals, so 0.00 also counts as zero and hides the view.
            if (state.hideViewWhenZeroDiscount && state.discount.signum() == 0) {
                ypaySplitImageContainerRoot.isVisible = false
            } else {
                ypaySplitImageContainerRoot.isVisible = true
                // A positive discount such as 15 becomes "−15"; zero or negative values are shown
                // unchanged.
                val discount = if (state.discount > BigDecimal.ZERO) {
                    "\u2212${state.discount}"
                } else {
                    state.discount
                }

                // With isDiscountUntil set, the signed value fills the format argument of the
                // resource; otherwise 15 renders as "−15%".
                ypaySplitDiscountText.text = if (state.isDiscountUntil) {
                    String.format(
                        context.getString(R.string.ypay_up_to_to_n_percent),
                        discount.toString()
                    )
                } else {
                    "$discount%"
                }
            }
        }
    }
}
