/*
 * RecyclerView adapter over a List<Any> that passes each item to one of six delegates, which
 * choose by the item's type how to show it.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

internal class CashbackItemAdapter : ListDelegationAdapter<List<Any>>(
    listHeaderItemDelegate(),
    listSubHeaderItemDelegate(),
    listCashbackInfoItemDelegate(),
    listHeaderMorePointsItemDelegate(),
    listLoyaltyConditionsItemDelegate(),
    listCashbackInfoBottomItemDelegate(),
)
