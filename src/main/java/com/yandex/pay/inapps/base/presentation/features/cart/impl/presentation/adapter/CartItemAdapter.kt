/*
 * Shows cart rows by sending each entry to the item or shimmer delegate according to its type.
 * submitItems swaps in the whole list and redraws every row.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation.adapter

import android.annotation.SuppressLint
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

internal class CartItemAdapter : ListDelegationAdapter<List<Any>>(
    listItemDelegate(),
    listShimmerDelegate()
) {
    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }
}
