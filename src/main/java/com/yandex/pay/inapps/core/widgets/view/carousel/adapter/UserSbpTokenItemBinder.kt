/*
 * Binds a saved SBP token row. The row view gets a flow of selection states from the shared
 * selected-item flow, and the bank name and bank logo are filled in from the bound item. The logo
 * image view is made visible, and clicks pass the item to the list's click handler.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.loadImage
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsBindedSbpBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.StateFlow

internal class UserSbpTokenItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.PaymentMethod.UserSbpToken, YpayItemPaymentMethodsBindedSbpBinding>,
    private val selectedItemFlow: StateFlow<CarouselItem?>,
    private val listItemClickHandler: (CarouselItem) -> Unit
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            // A new UserSbpTokenItemStateFlow is built on every bind and holds this holder.
            root.renderStates(UserSbpTokenItemStateFlow(flow = selectedItemFlow, holder = holder))

            ypayCarouselSbpContent.apply {
                ypayCarouselItemSbpTextBankName.text = holder.item.bankName
                // The logo view is made visible explicitly on every bind, before the bank logo is
                // loaded.
                ypayCarouselItemSbpImageLogo.visibility = View.VISIBLE
                // If the logo cannot be loaded, the gray bank circle drawable is shown instead.
                ypayCarouselItemSbpImageBankLogo.loadImage(
                    data = holder.item.logoUrl,
                    errorResId = R.drawable.ypay_ic_bank_gray_circle
                )
            }

            // The listener is replaced on every bind, and holder.item is read at click time, so a
            // recycled row reports the item it currently shows.
            root.setOnClickListener {
                listItemClickHandler.invoke(holder.item)
            }
        }
    }
}
