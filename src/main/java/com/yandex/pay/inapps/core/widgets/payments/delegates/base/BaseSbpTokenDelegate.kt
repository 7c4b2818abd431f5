/*
 * Builds an adapter delegate that inflates the bank payment token layout and binds it for each
 * UserSbpTokenContract in a list of BasePaymentContract items. A click on the row passes the
 * token's id to the handler the caller supplies.
 */
package com.yandex.pay.inapps.core.widgets.payments.delegates.base

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayBaseBankPaymentTokenDelegateBinding
import com.yandex.pay.inapps.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserSbpTokenInfo

/**
 * Базовый делегат для отображения [UserSbpTokenContract]
 */
internal fun baseSbpTokenDelegate(
    sbpTokenSelectionHandler: (UserSbpTokenInfo.Id) -> Unit
): AdapterDelegate<List<BasePaymentContract>> {
    // The first type argument limits this delegate to SBP token items, and the second lets them
    // share one list with card items.
    return adapterDelegateViewBinding<UserSbpTokenContract, BasePaymentContract, YpayBaseBankPaymentTokenDelegateBinding>(
        { layoutInflater, root -> YpayBaseBankPaymentTokenDelegateBinding.inflate(layoutInflater, root, false) }
    ) {

        bind {
            // The listener reads item when it is clicked, so it reports the token last bound to
            // this reused view.
            binding.root.setOnClickListener {
                sbpTokenSelectionHandler(item.viewState.id)
            }
            // The bank name goes into the title and the label into the subtitle, and both are set
            // on every bind so a reused view never keeps an earlier token's text.
            binding.ypaySbpTokenTitle.text = item.viewState.bank
            binding.ypaySbpTokenSubtitle.text = item.viewState.label
        }
    }
}
