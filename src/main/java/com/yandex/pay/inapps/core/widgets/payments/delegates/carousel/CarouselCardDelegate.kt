/*
 * Builds the adapter delegate for saved-card entries in a list of carousel items. It takes only
 * items that are UserCardContract, inflates the card layout, and passes binding to
 * CarouselCardBindBlock together with the selection handler.
 */
package com.yandex.pay.inapps.core.widgets.payments.delegates.carousel

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayCarouselCardDelegateBinding
import com.yandex.pay.inapps.core.widgets.payments.contracts.CarouselContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardInfo

fun carouselCardDelegate(
    cardSelectionHandler: (UserCardInfo.Id) -> Unit
): AdapterDelegate<List<CarouselContract>> {
    return adapterDelegateViewBinding<UserCardContract, CarouselContract, YpayCarouselCardDelegateBinding>(
        viewBinding = { layoutInflater, parent ->
            YpayCarouselCardDelegateBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        bind(CarouselCardBindBlock(this, cardSelectionHandler))
    }
}
