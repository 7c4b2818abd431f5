/*
 * Binds a pay card row. The row view gets a flow of selection states from the shared selected-item
 * flow, the card info text is set from the bound item, and clicks pass that item to the list's
 * click handler. Unlike the user card row, no bank logo or bank name is shown.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsPayCardBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.StateFlow

internal class PayCardItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.PaymentMethod.Card.PayCard, YpayItemPaymentMethodsPayCardBinding>,
    private val selectedItemFlow: StateFlow<CarouselItem?>,
    private val listItemClickHandler: (CarouselItem) -> Unit
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            // A new PayCardItemStateFlow is built on every bind and holds this holder.
            root.renderStates(PayCardItemStateFlow(flow = selectedItemFlow, holder = holder))

            ypayItemPayCardContent.apply {
                // The text is set on every bind, because a recycled row may still show another pay
                // card's text.
                ypayCarouselItemPayCardTextCardInfo.text = holder.item.cardInfo
            }

            // The listener is replaced on every bind, and holder.item is read at click time.
            root.setOnClickListener {
                listItemClickHandler.invoke(holder.item)
            }
        }
    }
}
