/*
 * Binds the NewSbp row. The row view gets a flow of selection states derived from the shared
 * selected-item flow, and clicks pass the bound NewSbp item to the list's click handler. No text
 * or image is set here, so the row's content comes from its layout.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsNewSbpBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.StateFlow

internal class NewSbpTokenItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.PaymentMethod.NewSbp, YpayItemPaymentMethodsNewSbpBinding>,
    private val selectedItemFlow: StateFlow<CarouselItem?>,
    private val listItemClickHandler: (CarouselItem) -> Unit
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            // A new NewSbpTokenItemStateFlow is built on every bind and holds this holder.
            root.renderStates(NewSbpTokenItemStateFlow(flow = selectedItemFlow, holder = holder))

            // The listener is replaced on every bind, and holder.item is read only at click time.
            root.setOnClickListener {
                listItemClickHandler.invoke(holder.item)
            }
        }
    }
}
