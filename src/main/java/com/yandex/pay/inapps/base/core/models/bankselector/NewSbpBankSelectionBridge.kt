package com.yandex.pay.inapps.base.core.models.bankselector

import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands the bank the payer picks on the bank-selection screen to the waiting SBP payment. With
 * replay = 1 a bank emitted before the payment starts waiting is not lost.
 */
internal class NewSbpBankSelectionBridge(
    val bankSelectionFlow: MutableSharedFlow<AvailablePaymentsBank> = MutableSharedFlow(replay = 1),
)
