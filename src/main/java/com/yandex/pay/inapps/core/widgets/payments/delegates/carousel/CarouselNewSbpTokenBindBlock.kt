/*
 * Binds the new SBP token carousel item in the same way as the new-card item. The cashback text is
 * shown only when present, and tapping the root view calls onNewTokenSelected. Payloads are
 * ignored, so each bind sets every field again.
 */
package com.yandex.pay.inapps.core.widgets.payments.delegates.carousel

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.widgets.databinding.YpayCarouselNewBankPaymentTokenDelegateBinding
import com.yandex.pay.inapps.core.widgets.payments.contracts.NewSbpTokenContract

internal class CarouselNewSbpTokenBindBlock(
    private val viewHolder: AdapterDelegateViewBindingViewHolder<NewSbpTokenContract, YpayCarouselNewBankPaymentTokenDelegateBinding>,
    private val onNewTokenSelected: () -> Unit,
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) = with(viewHolder) {
        binding.ypayCarouselNewPaymentTokenCashback.isVisible = item.cashback != null
        // An empty string for null clears any text left from a previous item on a recycled view.
        binding.ypayCarouselNewPaymentTokenCashback.text = item.cashback ?: ""
        binding.root.setOnClickListener {
            onNewTokenSelected.invoke()
        }
    }
}
