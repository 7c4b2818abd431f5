/*
 * Builds the delegate that draws a PaymentResultItem.RepeatPayment row in the payment result list.
 * It matches only RepeatPayment items and inflates the repeat-payment layout. On each bind it sets
 * the image, title and subtitle from the item's resource ids, putting in a failed-payment image
 * and default repeat-payment texts for any id that is null.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.delegates.repayment

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.base.databinding.YpayItemPaymentResultRepeatPaymentBinding
import com.yandex.pay.inapps.core.design.R.drawable
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.strings.R.string
import com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.PaymentResultItem

fun repeatPaymentAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<PaymentResultItem.RepeatPayment, Any, YpayItemPaymentResultRepeatPaymentBinding>(
        { layoutInflater, root -> YpayItemPaymentResultRepeatPaymentBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is PaymentResultItem.RepeatPayment }
    ) {
        // Bind runs again whenever a recycled holder gets a new item, so every view is set each
        // time and no value from an earlier item stays on screen.
        bind {
            binding.ypayRepeatPaymentImageView.setImageDrawable(
                context.getCompatDrawable(item.imageId ?: drawable.ypay_img_payment_result_failed)
            )
            binding.ypayRepeatPaymentTitle.text = context.getString(
                item.titleTextId ?: string.ypay_repeat_payment_title_default
            )
            binding.ypayRepeatPaymentSubtitle.text = context.getString(
                item.subtitleTextId ?: string.ypay_repeat_payment_subtitle_default
            )
        }
    }
