/*
 * Binds a saved user card row. The row view gets a flow of selection states built from the shared
 * selected-item flow. The bank logo, bank name and card info are filled in from the bound item,
 * and clicks pass that item to the list's click handler. CardItemStateFlow and
 * CardItemStateCollector drive the selection look; the text and logo are set once per bind.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.loadImage
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsCardBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.StateFlow

internal class CardItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.PaymentMethod.Card.UserCard, YpayItemPaymentMethodsCardBinding>,
    private val selectedItemFlow: StateFlow<CarouselItem?>,
    private val listItemClickHandler: (CarouselItem) -> Unit
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            // A new CardItemStateFlow is built on each bind and holds this holder, so its states
            // are computed for whatever item the holder is bound to.
            root.renderStates(CardItemStateFlow(flow = selectedItemFlow, holder = holder))

            ypayItemCardContent.apply {
                // If the logo cannot be loaded, the unknown bank drawable is shown instead.
                ypayCarouselItemCardImageBankLogo.loadImage(
                    data = holder.item.logoUrl,
                    errorResId = R.drawable.ypay_ic_unknown_bank
                )
                ypayCarouselItemCardTextBankName.text = holder.item.bankName
                ypayCarouselItemCardTextCardInfo.text = holder.item.cardInfo
            }

            // The listener is set on every bind, replacing the previous one. holder.item is read
            // only when the click happens, so a recycled row reports the item it currently shows.
            root.setOnClickListener {
                listItemClickHandler.invoke(holder.item)
            }
        }
    }
}
