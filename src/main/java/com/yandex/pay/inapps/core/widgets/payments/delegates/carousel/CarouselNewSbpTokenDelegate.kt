/*
 * Builds the adapter delegate for NewSbpTokenContract entries of the carousel list. It inflates
 * the bank-payment-token layout and binds through CarouselNewSbpTokenBindBlock, while other
 * CarouselContract items are left to the other delegates.
 */
package com.yandex.pay.inapps.core.widgets.payments.delegates.carousel

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayCarouselNewBankPaymentTokenDelegateBinding
import com.yandex.pay.inapps.core.widgets.payments.contracts.CarouselContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.NewSbpTokenContract

fun carouselNewSbpTokenDelegate(
    onNewTokenSelected: () -> Unit,
): AdapterDelegate<List<CarouselContract>> {
    return adapterDelegateViewBinding<NewSbpTokenContract, CarouselContract, YpayCarouselNewBankPaymentTokenDelegateBinding>(
        viewBinding = { layoutInflater, parent ->
            YpayCarouselNewBankPaymentTokenDelegateBinding.inflate(layoutInflater, parent, false)
        },
    ) {
        // Here this is the view-binding holder built by the DSL, and the block keeps it and reads
        // its current item on each bind.
        bind(CarouselNewSbpTokenBindBlock(this, onNewTokenSelected))
    }
}
