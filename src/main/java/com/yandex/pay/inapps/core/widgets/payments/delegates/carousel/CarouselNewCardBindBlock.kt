/*
 * Binds the add-new-card carousel item. The cashback label is shown only when the item has
 * cashback, and a tap anywhere on the item calls the handler with no arguments.
 */
package com.yandex.pay.inapps.core.widgets.payments.delegates.carousel

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.widgets.databinding.YpayCarouselNewCardDelegateBinding
import com.yandex.pay.inapps.core.widgets.payments.contracts.AddNewCardContract

internal class CarouselNewCardBindBlock(
    private val viewHolder: AdapterDelegateViewBindingViewHolder<AddNewCardContract, YpayCarouselNewCardDelegateBinding>,
    private val newCardSelectionHandler: () -> Unit
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) = with(viewHolder) {
        binding.ypayCarouselNewCardCashback.isVisible = item.cashback != null
        // A null cashback clears the text as well as hiding the label, so a recycled view keeps no
        // stale value.
        binding.ypayCarouselNewCardCashback.text = item.cashback ?: ""
        binding.root.setOnClickListener { newCardSelectionHandler.invoke() }
    }
}
