/*
 * Pairs a possibly absent cashback item with the user's Plus subscription info.
 */
package com.yandex.pay.inapps.base.core.models.cashback

data class SingleCashback internal constructor(
    val cashback: CashbackBatchItem?,
    val isPlusUser: PlusUserSubscribeInfo
)
