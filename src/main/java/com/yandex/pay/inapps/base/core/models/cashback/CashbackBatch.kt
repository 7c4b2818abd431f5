package com.yandex.pay.inapps.base.core.models.cashback

/**
 * Represent a batch of cashback of user payment methods and batch format version.
 * Each entry of [items] maps a payment method id to its cashback.
 */
data class CashbackBatch internal constructor(
    val items: Map<CashbackBatchItem.Id, CashbackBatchItem>,
    val isPlusUser: PlusUserSubscribeInfo,
    private val version: Version
) {

    /**
     * version is private, but as a constructor property it still counts in equals and toString.
     */
    enum class Version { V1, V2 }
}
