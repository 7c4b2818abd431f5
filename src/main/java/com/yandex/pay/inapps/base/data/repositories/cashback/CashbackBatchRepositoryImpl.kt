/*
 * Singleton cashback batch holder whose state starts as null.
 */
package com.yandex.pay.inapps.base.data.repositories.cashback

import com.yandex.pay.inapps.base.core.models.cashback.CashbackBatch
import com.yandex.pay.inapps.base.core.repositories.cashback.CashbackBatchRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Основная реализация [CashbackBatchRepository].
 */
@Singleton
internal class CashbackBatchRepositoryImpl @Inject constructor() :
    CashbackBatchRepository(null) {

    /**
     * Reads the state flow's current value synchronously, so it returns null until another value
     * is set.
     */
    override fun getCashbackBatch(): CashbackBatch? =
        stateFlow.value
}
