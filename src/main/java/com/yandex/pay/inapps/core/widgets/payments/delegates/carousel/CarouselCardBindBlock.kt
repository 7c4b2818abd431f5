/*
 * Binds one saved-card carousel item. Each bind sets a click listener that reports the card's id
 * to the handler and sets the title from a string resource. It also shows or hides the cashback
 * image and the cashback text together, using the item's preview flag. Payloads are ignored, so
 * every bind redraws the whole card.
 */
package com.yandex.pay.inapps.core.widgets.payments.delegates.carousel

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.widgets.databinding.YpayCarouselCardDelegateBinding
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardInfo

internal class CarouselCardBindBlock(
    private val viewHolder: AdapterDelegateViewBindingViewHolder<UserCardContract, YpayCarouselCardDelegateBinding>,
    private val cardSelectionHandler: (UserCardInfo.Id) -> Unit
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) = with(viewHolder) {
        binding.ypayCardSmallData.setOnClickListener {
            // The item is read when the click happens rather than when the listener is set, so a
            // recycled holder reports the card it currently shows.
            cardSelectionHandler.invoke(item.stateView.id)
        }
        binding.ypayCarouselCardName.text = getString(R.string.ypay_card_title)

        binding.ypayCardImageCashbackCard.isVisible = item.stateView.showCashbackOnPreview
        binding.ypayCarouselCardCashback.isVisible = item.stateView.showCashbackOnPreview
        binding.ypayCarouselCardCashback.text = item.cashback
    }
}
