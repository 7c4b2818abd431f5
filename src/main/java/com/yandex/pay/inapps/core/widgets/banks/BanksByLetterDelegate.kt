/*
 * Adapter delegates for the two row kinds of BanksByLetterContract. A host adapter uses them to
 * render a vertical list of letter groups. The item delegate fills each group's heading and a
 * nested list of banks. A tap in the nested list travels up through onBankSelected as a
 * BankItemContract.Item.Id. The shimmer delegate shows only its inflated layout, which stands in
 * for content while it loads.
 */
package com.yandex.pay.inapps.core.widgets.banks

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.widgets.banks.adapter.BankItemAdapter
import com.yandex.pay.inapps.core.widgets.banks.item.BankItemContract
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemBankShimmerDelegateBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemBanksByLetterDelegateBinding

internal fun banksByLetterItemDelegate(
    onBankSelected: (BankItemContract.Item.Id) -> Unit
): AdapterDelegate<List<BanksByLetterContract>> =
    adapterDelegateViewBinding<BanksByLetterContract.Item, BanksByLetterContract, YpayItemBanksByLetterDelegateBinding>(
        viewBinding = { inflater, parent -> YpayItemBanksByLetterDelegateBinding.inflate(inflater, parent, false) },
        block = {
            bind {
                binding.apply {
                    // A new nested adapter is created on every bind, so a rebound row replaces its
                    // previous adapter and any diff state it held.
                    val adapter = BankItemAdapter(
                        onBankSelected = { itemId ->
                            onBankSelected(itemId)
                        }
                    )
                    ypayTextBankLetter.text = item.titleLetter
                    // The list is submitted before the adapter is attached to the nested
                    // RecyclerView.
                    adapter.submitList(item.banksList)
                    ypayRecyclerBankList.adapter = adapter
                }
            }
        },
    )

internal fun banksByLetterShimmerDelegate(): AdapterDelegate<List<BanksByLetterContract>> =
    adapterDelegateViewBinding<BanksByLetterContract.Shimmer, BanksByLetterContract, YpayItemBankShimmerDelegateBinding>(
        viewBinding = { inflater, parent -> YpayItemBankShimmerDelegateBinding.inflate(inflater, parent, false) },
        block = {
            bind {
                // The shimmer row carries no data, so binding has nothing to set.
                binding.apply {
                    // no-op
                }
            }
        },
    )
