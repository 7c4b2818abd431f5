/*
 * Builds an adapter delegate that shows UserSbpTokenContract entries of a CarouselContract list,
 * inflating the bank payment token layout for each new view holder without attaching it to the
 * parent, since RecyclerView attaches holders itself. Its type parameters make it match only
 * UserSbpTokenContract items, so other carousel entries go to other delegates.
 */
package com.yandex.pay.inapps.core.widgets.payments.delegates.carousel

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayCarouselBankPaymentTokenDelegateBinding
import com.yandex.pay.inapps.core.widgets.payments.contracts.CarouselContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserSbpTokenInfo

/**
 * Delegate для рендеринга в RecyclerView данных о сохраненных СБП платежных средствах пользователя ([UserSbpTokenContract]).
 */
internal fun carouselSbpTokenDelegate(
    sbpTokenSelectionAction: (UserSbpTokenInfo.Id) -> Unit,
): AdapterDelegate<List<CarouselContract>> =
    adapterDelegateViewBinding<
        UserSbpTokenContract,
        CarouselContract,
        YpayCarouselBankPaymentTokenDelegateBinding
        >(
        { layoutInflater, parent ->
            YpayCarouselBankPaymentTokenDelegateBinding.inflate(layoutInflater, parent, false)
        },
    ) {

        // The bind block runs on every bind of a holder, with item already cast to
        // UserSbpTokenContract and binding holding the inflated views.
        bind {
            binding.run {
                ypayCarouselSbpLogo
                item.viewState
                // Binding always ends with an exception after reading the view state.
                throw NullPointerException()
            }
        }
    }
