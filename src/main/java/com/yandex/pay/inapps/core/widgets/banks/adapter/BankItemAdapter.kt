/*
 * Builds the bank-list adapter from the one bank-item delegate, which passes taps to the given
 * callback, and a diff callback that compares rows during list updates.
 */
package com.yandex.pay.inapps.core.widgets.banks.adapter

import androidx.recyclerview.widget.DiffUtil
import com.yandex.pay.inapps.core.widgets.banks.item.BankItemContract
import com.yandex.pay.inapps.core.widgets.banks.item.bankItemDelegate
import com.yandex.pay.inapps.core.widgets.recycler.DiffUtilDelegationAdapter

internal class BankItemAdapter(
    onBankSelected: (BankItemContract.Item.Id) -> Unit
) : DiffUtilDelegationAdapter<BankItemContract>(
    delegates = arrayOf(
        bankItemDelegate(onBankSelected)
    ),
    diffCallback = BankItemDiffUtil()
) {

    private class BankItemDiffUtil : DiffUtil.ItemCallback<BankItemContract>() {
        /**
         * Rows match by bank member id alone, so a changed name or logo updates the existing row
         * in place.
         */
        override fun areItemsTheSame(oldItem: BankItemContract, newItem: BankItemContract): Boolean =
            oldItem is BankItemContract.Item && newItem is BankItemContract.Item &&
                oldItem.bankMemberId == newItem.bankMemberId

        /**
         * Data-class equality, so a change in any field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: BankItemContract, newItem: BankItemContract): Boolean =
            oldItem == newItem
    }
}
