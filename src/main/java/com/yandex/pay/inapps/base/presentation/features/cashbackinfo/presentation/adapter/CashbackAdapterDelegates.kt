/*
 * Builds the RecyclerView adapter delegates for a cashback info list, each of which inflates its
 * own view binding and fills it in a bind block. Every delegate works over the same List<Any> of
 * items, so one adapter can mix headers, text rows, a cashback row and a loyalty-conditions row.
 * Two delegates decide by type whether they own an item; the others take a constant predicate.
 * Binding only touches views: it marks headings for accessibility, sets text, toggles visibility
 * and wires a click callback.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.adapter

import android.os.Build
import android.view.View
import android.widget.Button
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.base.databinding.YpayItemCashbackBottomTextBinding
import com.yandex.pay.inapps.base.databinding.YpayItemCashbackHeaderBinding
import com.yandex.pay.inapps.base.databinding.YpayItemCashbackInfoBinding
import com.yandex.pay.inapps.base.databinding.YpayItemCashbackLoyaltyConditionsBinding
import com.yandex.pay.inapps.base.databinding.YpayItemCashbackTextBinding
import com.yandex.pay.inapps.base.databinding.YpayItemMorePointsHeaderBinding
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.CashbackListContentState
import com.yandex.pay.inapps.core.design.extensions.setAccessibilityNodeClass
import com.yandex.pay.inapps.core.strings.R

internal fun listHeaderItemDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<Any, Any, YpayItemCashbackHeaderBinding>(
        { layoutInflater, parent -> YpayItemCashbackHeaderBinding.inflate(layoutInflater, parent, false) },
        {_, _, _ -> false }
    ) {
        bind {
            // isAccessibilityHeading only exists from API 28 (Android P), so older devices skip
            // the call rather than fail at runtime and their header is read as plain text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.ypayTextHeader.isAccessibilityHeading = true
            }
        }
    }

internal fun listSubHeaderItemDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<Any, Any, YpayItemCashbackTextBinding>(
        { layoutInflater, parent -> YpayItemCashbackTextBinding.inflate(layoutInflater, parent, false) },
        {_, _, _ -> false }
    ) {
        bind {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.yPayTextHeader.isAccessibilityHeading = true
            }
            // The text is set on every bind from a string resource, so it follows the current
            // locale.
            binding.yPayTextHeader.text =
                context.getString(R.string.ypay_item_cashback_subheader_only_with_plus)
        }
    }

internal fun listCashbackInfoBottomItemDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<Any, Any, YpayItemCashbackBottomTextBinding>(
        { layoutInflater, parent -> YpayItemCashbackBottomTextBinding.inflate(layoutInflater, parent, false) },
        {_, _, _ -> false }
    ) {
    }

/**
 * Claims only items that are CashbackItem instances, which lets bind read item as that type
 * without a cast.
 */
internal fun listCashbackInfoItemDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<CashbackItemAdapterContract.CashbackItem, Any, YpayItemCashbackInfoBinding>(
        { layoutInflater, parent -> YpayItemCashbackInfoBinding.inflate(layoutInflater, parent, false) },
        {item, _, _ -> item is CashbackItemAdapterContract.CashbackItem}
    ) {
        bind {
            with(binding.yandexPlusPointsLayout) {
                // Views are recycled, so a holder last bound in LOADING would stay GONE; making
                // the layout visible first means only the LOADING branch hides it.
                visibility = View.VISIBLE
                // The view state picks the layout: the two PAYMENT states hide the limit part,
                // LIMIT_INFO and LIMIT_REACHED leave the limit setting unchanged, LOADING hides
                // the whole layout, and any other state keeps it visible.
                when (item.viewState) {
                    CashbackListContentState.StateView.PAYMENT -> {
                        setLimitVisible(false)
                        item.cashbackState!!
                    }
                    CashbackListContentState.StateView.PAYMENT_AND_CARD -> {
                        setLimitVisible(false)
                        item.cashbackState!!
                    }
                    CashbackListContentState.StateView.LIMIT_INFO -> {
                        item.cashbackState!!
                    }
                    CashbackListContentState.StateView.LIMIT_REACHED -> {
                        item.cashbackState!!
                    }
                    CashbackListContentState.StateView.LOADING -> {
                        visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

internal fun listHeaderMorePointsItemDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<Any, Any, YpayItemMorePointsHeaderBinding>(
        { layoutInflater, parent -> YpayItemMorePointsHeaderBinding.inflate(layoutInflater, parent, false) },
        {_, _, _ -> false }
    ) {
        bind {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.yPayMorePointsHeader.isAccessibilityHeading = true
            }
        }
    }

internal fun listLoyaltyConditionsItemDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<CashbackItemAdapterContract.LoyaltyConditionsItemState, Any, YpayItemCashbackLoyaltyConditionsBinding>(
        { layoutInflater, parent -> YpayItemCashbackLoyaltyConditionsBinding.inflate(layoutInflater, parent, false) },
        {item, _, _ -> item is CashbackItemAdapterContract.LoyaltyConditionsItemState}
    ) {
        bind {
            // The listener is replaced on every bind, so a recycled view calls the current item's
            // callback; when onItemClicked is null a tap does nothing.
            binding.ypayTextLoyaltyConditions.setOnClickListener { item.onItemClicked?.invoke() }
            // Screen readers announce this text view as a button, because tapping it triggers an
            // action.
            binding.ypayTextLoyaltyConditions.setAccessibilityNodeClass(Button::class.java)
        }
    }
