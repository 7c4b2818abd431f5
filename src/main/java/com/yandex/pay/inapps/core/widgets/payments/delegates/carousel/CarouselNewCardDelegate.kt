/*
 * Builds the adapter delegate for the add-new-card entry in the carousel list. It takes only
 * AddNewCardContract items, inflates their layout, and binds them through
 * CarouselNewCardBindBlock.
 */
package com.yandex.pay.inapps.core.widgets.payments.delegates.carousel

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayCarouselNewCardDelegateBinding
import com.yandex.pay.inapps.core.widgets.payments.contracts.AddNewCardContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.CarouselContract

fun carouselNewCardDelegate(
    newCardSelectionHandler: () -> Unit
): AdapterDelegate<List<CarouselContract>> {
    return adapterDelegateViewBinding<AddNewCardContract, CarouselContract, YpayCarouselNewCardDelegateBinding>(
        viewBinding = { layoutInflater, parent ->
            YpayCarouselNewCardDelegateBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        // The bind block runs on every bind of this holder, so the root click listener is set
        // again each time.
        bind(CarouselNewCardBindBlock(this, newCardSelectionHandler))
    }
}
