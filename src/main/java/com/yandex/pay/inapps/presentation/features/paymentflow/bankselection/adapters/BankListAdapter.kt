/*
 * Feeds a recycler list of banks grouped by title letter, plus shimmer placeholders, through a
 * delegation adapter that diffs its items with DiffUtil. Each element is either a letter group or
 * a shimmer, and each delegate renders one of those kinds. The selection callback goes to the
 * group delegate, so tapping a bank reports that bank's id. The nested callback decides identity
 * by letter and content by bank list.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.adapters

import androidx.recyclerview.widget.DiffUtil
import com.yandex.pay.inapps.core.widgets.banks.BanksByLetterContract
import com.yandex.pay.inapps.core.widgets.banks.banksByLetterItemDelegate
import com.yandex.pay.inapps.core.widgets.banks.banksByLetterShimmerDelegate
import com.yandex.pay.inapps.core.widgets.banks.item.BankItemContract
import com.yandex.pay.inapps.core.widgets.recycler.DiffUtilDelegationAdapter

internal class BankListAdapter(
    onBankSelected: (BankItemContract.Item.Id) -> Unit
) : DiffUtilDelegationAdapter<BanksByLetterContract>(
    delegates = arrayOf(
        banksByLetterItemDelegate(onBankSelected),
        banksByLetterShimmerDelegate(),
    ),
    diffCallback = DiffAdapterCallback()
) {

    private class DiffAdapterCallback : DiffUtil.ItemCallback<BanksByLetterContract>() {
        override fun areItemsTheSame(
            oldItem: BanksByLetterContract,
            newItem: BanksByLetterContract
        ): Boolean {
            // A group keeps its identity across updates by its title letter, so a group "A" whose
            // banks change is updated in place rather than removed and reinserted. Any two
            // shimmers count as the same item, and a group never matches a shimmer.
            return if (oldItem is BanksByLetterContract.Item && newItem is BanksByLetterContract.Item) {
                oldItem.titleLetter == newItem.titleLetter
            } else {
                oldItem is BanksByLetterContract.Shimmer && newItem is BanksByLetterContract.Shimmer
            }
        }

        override fun areContentsTheSame(
            oldItem: BanksByLetterContract,
            newItem: BanksByLetterContract
        ): Boolean {
            // Two groups with the same letter count as unchanged when they hold the same banks.
            return if (oldItem is BanksByLetterContract.Item && newItem is BanksByLetterContract.Item) {
                oldItem.banksList == newItem.banksList
            } else {
                oldItem is BanksByLetterContract.Shimmer && newItem is BanksByLetterContract.Shimmer
            }
        }
    }
}
