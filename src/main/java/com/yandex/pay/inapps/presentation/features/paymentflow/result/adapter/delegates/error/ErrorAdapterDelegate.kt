/*
 * Builds the list-adapter delegate that draws a PaymentResultItem.Error row in a payment result
 * list whose items are typed as Any. The delegate inflates the error layout and claims a position
 * only when the item is an Error. On bind it fills the image, title and subtitle from the item's
 * resource ids, using a fixed default for each id that is null.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.delegates.error

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.base.databinding.YpayItemPaymentResultErrorBinding
import com.yandex.pay.inapps.core.design.R.drawable
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.strings.R.string
import com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.PaymentResultItem

fun errorAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<PaymentResultItem.Error, Any, YpayItemPaymentResultErrorBinding>(
        { layoutInflater, root -> YpayItemPaymentResultErrorBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is PaymentResultItem.Error }
    ) {
        bind {
            binding.ypayErrorImageView.setImageDrawable(
                context.getCompatDrawable(item.imageId ?: drawable.ypay_img_terminal)
            )
            // Each field falls back on its own, so an item with only a title id still shows the
            // default image and the default subtitle.
            binding.ypayErrorTitle.text = context.getString(
                item.titleTextId ?: string.ypay_payment_result_error_something_went_wrong
            )
            binding.ypayErrorSubtitle.text = context.getString(
                item.subtitleTextId ?: string.ypay_payment_result_unknown_error_subtitle
            )
        }
    }
