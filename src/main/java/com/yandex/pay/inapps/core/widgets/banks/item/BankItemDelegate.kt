/*
 * Creates the adapter delegate that inflates a bank row through view binding and, on each bind,
 * wires the row tap to the callback with the bank's member id, sets the name and loads the logo.
 */
package com.yandex.pay.inapps.core.widgets.banks.item

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.loadImage
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemBankDelegateBinding

internal fun bankItemDelegate(
    onBankSelected: (BankItemContract.Item.Id) -> Unit
): AdapterDelegate<List<BankItemContract>> =
    adapterDelegateViewBinding<BankItemContract.Item, BankItemContract, YpayItemBankDelegateBinding>(
        { layoutInflater, parent -> YpayItemBankDelegateBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.ypayItemBankContainerRoot.setOnClickListener {
                onBankSelected(item.bankMemberId)
            }
            binding.ypayItemBankTitle.setText(item.bankName)
            // A null logo URL falls back to the gray circle drawable, so rows without a logo still
            // show a placeholder.
            binding.ypayItemBankLogo.loadImage(item.logoUrl ?: R.drawable.ypay_ic_bank_gray_circle)
        }
    }
