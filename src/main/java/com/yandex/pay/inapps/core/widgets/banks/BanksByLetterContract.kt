/*
 * Rows of a bank list grouped by first letter: either a shimmer loading placeholder or a letter
 * heading with its banks.
 */
package com.yandex.pay.inapps.core.widgets.banks

import com.yandex.pay.inapps.core.widgets.banks.item.BankItemContract

internal sealed interface BanksByLetterContract {

    object Shimmer : BanksByLetterContract

    data class Item(
        val titleLetter: String,
        val banksList: List<BankItemContract.Item>,
    ) : BanksByLetterContract
}
