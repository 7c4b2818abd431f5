/*
 * One payment of a split plan: its status, amount, date, and a flag marking it as increased.
 */
package com.yandex.pay.inapps.feature.splitview.model

import com.yandex.pay.inapps.core.finances.FinancialAmount
import java.util.Date

internal data class SplitPayment(
    val status: SplitStatus,
    val amount: FinancialAmount,
    val datetime: Date,
    val isIncreased: Boolean,
)
