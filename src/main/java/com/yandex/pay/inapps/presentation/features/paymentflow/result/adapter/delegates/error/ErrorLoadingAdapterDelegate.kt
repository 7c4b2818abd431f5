/*
 * Builds the delegate for a PaymentResultItem.ErrorLoading row, which claims only items of that
 * type and shows its layout as inflated, without reading any data from the item.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.delegates.error

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.base.databinding.YpayItemPaymentResultErrorLoadingBinding
import com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.PaymentResultItem

fun errorLoadingAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<PaymentResultItem.ErrorLoading, Any, YpayItemPaymentResultErrorLoadingBinding>(
        { layoutInflater, root -> YpayItemPaymentResultErrorLoadingBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is PaymentResultItem.ErrorLoading }
    ) {
        // Static item: nothing to bind
    }
