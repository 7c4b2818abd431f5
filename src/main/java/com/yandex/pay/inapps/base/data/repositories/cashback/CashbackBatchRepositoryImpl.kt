package com.yandex.pay.inapps.base.data.repositories.cashback

import com.yandex.pay.inapps.base.core.models.cashback.CashbackBatch
import com.yandex.pay.inapps.base.core.repositories.cashback.CashbackBatchRepository

/**
 * Основная реализация [CashbackBatchRepository].
 */
@Suppress("UNCHECKED_CAST")
internal class CashbackBatchRepositoryImpl :
    CashbackBatchRepository(null) {

    /**
     * The state starts as null, so this reads null until a batch is stored.
     */
    override val cashbackBatch: CashbackBatch?
        get() = stateFlow.value as CashbackBatch?
}
