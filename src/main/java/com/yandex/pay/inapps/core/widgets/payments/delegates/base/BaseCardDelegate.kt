/*
 * Builds an adapter delegate that inflates the base card layout and binds it for each
 * UserCardContract in a list of BasePaymentContract items. A click on the row passes the card's id
 * to the handler the caller supplies.
 */
package com.yandex.pay.inapps.core.widgets.payments.delegates.base

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.widgets.databinding.YpayBaseCardDelegateBinding
import com.yandex.pay.inapps.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardInfo

/**
 * Базовый делегат для отображения [UserCardContract]
 */
internal fun baseCardDelegate(
    cardSelectionHandler: (UserCardInfo.Id) -> Unit
): AdapterDelegate<List<BasePaymentContract>> {
    // The first type argument limits this delegate to card items, and the second is the list's
    // element type, so one adapter can hold cards and SBP tokens together.
    return adapterDelegateViewBinding<UserCardContract, BasePaymentContract, YpayBaseCardDelegateBinding>(
        { layoutInflater, root -> YpayBaseCardDelegateBinding.inflate(layoutInflater, root, false) }
    ) {

        bind {
            // The listener reads item when it is clicked, so it reports the card last bound to
            // this reused view.
            binding.root.setOnClickListener  {
                cardSelectionHandler(item.stateView.details.id)
            }
            // The title is a fixed string resource, so every card shows the same text and only the
            // logo changes with the card's system.
            binding.ypayCardInfo.text = getString(R.string.ypay_card_title)
            binding.ypayCardLogo.setImageResource(item.stateView.system.logo)
        }
    }
}
