/*
 * Provides the two delegates for the cart list. One binds a CartItemAdapterContract.Item row: it
 * formats the amount in the item's currency and the context locale, then picks the label, sum
 * colour and quantity text by item kind. The other inflates a shimmer placeholder row that has no
 * data to bind.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.base.databinding.YpayItemCartItemBinding
import com.yandex.pay.inapps.base.databinding.YpayItemCartShimmerBinding
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.currentLocale
import com.yandex.pay.inapps.core.strings.R as StringsR
import com.yandex.pay.inapps.core.utils.ext.appendSymbolIfNeed
import java.util.Currency

fun listItemDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<CartItemAdapterContract.Item, Any, YpayItemCartItemBinding>(
        { layoutInflater, root -> YpayItemCartItemBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val cartItem = item.item
            val amount = cartItem.amount
            // Currency.getInstance throws IllegalArgumentException when the code is not a known
            // ISO 4217 currency.
            val currency = Currency.getInstance(cartItem.currencyCode.toString())
            val formattedSum = amount.toFormatted(currency = currency, locale = context.currentLocale)
            // The quantity is cleared first because rows are reused; only the Item branch writes
            // it again.
            binding.ypayQuantity.text = null
            val label = when (cartItem) {
                is CartItem.Coupon -> {
                    // Coupons and discounts show the sum in the negative colour, with '-' passed
                    // to appendSymbolIfNeed at position 0. A null name falls back to a generic
                    // label.
                    binding.ypaySum.setTextColor(getColor(R.color.ypay_text_negative))
                    binding.ypaySum.text = formattedSum.appendSymbolIfNeed('-', 0)
                    cartItem.name ?: getString(StringsR.string.ypay_cart_promo)
                }

                is CartItem.Discount -> {
                    binding.ypaySum.setTextColor(getColor(R.color.ypay_text_negative))
                    binding.ypaySum.text = formattedSum.appendSymbolIfNeed('-', 0)
                    cartItem.name ?: getString(StringsR.string.ypay_cart_discount)
                }

                is CartItem.Item -> {
                    // With no quantity the text stays cleared from above, but the view is still
                    // made visible.
                    cartItem.quantity?.let {
                        binding.ypayQuantity.text =
                            getString(StringsR.string.ypay_x_quantity, it.count)
                    }
                    binding.ypayQuantity.visibility = View.VISIBLE
                    binding.ypaySum.setTextColor(getColor(R.color.ypay_text_primary))
                    binding.ypaySum.text = formattedSum
                    cartItem.name
                }

                is CartItem.Shipping -> {
                    // Shipping always uses the generic shipping label and ignores any name.
                    binding.ypaySum.setTextColor(getColor(R.color.ypay_text_primary))
                    binding.ypaySum.text = formattedSum
                    getString(StringsR.string.ypay_cart_shipping)
                }
            }
            binding.ypayLabel.text = label
        }
    }

fun listShimmerDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<CartItemAdapterContract.ShimmerItem, Any, YpayItemCartShimmerBinding>(
        { layoutInflater, root -> YpayItemCartShimmerBinding.inflate(layoutInflater, root, false) }
    ) {
        bind { }
    }
