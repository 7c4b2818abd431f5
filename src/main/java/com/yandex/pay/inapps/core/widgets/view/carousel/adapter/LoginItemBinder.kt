/*
 * Binds the login row with a fixed look: it renders one state built from the login drawable, never
 * selected, and forwards clicks to the list's click handler. Unlike the payment method binders, it
 * does not watch the selected-item flow, so this row is never shown as selected.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsLoginBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import com.yandex.pay.inapps.core.widgets.view.carousel.model.Background
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem

internal class LoginItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.LoginItem, YpayItemPaymentMethodsLoginBinding>,
    private val listItemClickHandler: (CarouselItem) -> Unit
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            // render takes a single state, not a flow. If getCompatDrawable returns null, the
            // background falls back to Background.Default instead of a DrawableBackground.
            root.render(
                state = PaymentMethodSelectableView.State(
                    background = holder.context.getCompatDrawable(R.drawable.ypay_ic_carousel_login_rounded)
                        ?.let(Background.CustomBackground::DrawableBackground)
                        ?: Background.Default,
                    isSelected = false
                )
            )

            // The listener is replaced on every bind, and holder.item is read at click time, so a
            // recycled row reports its current item.
            root.setOnClickListener {
                listItemClickHandler.invoke(holder.item)
            }
        }
    }
}
