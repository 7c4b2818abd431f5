/*
 * Base repository that holds an optional cashback batch as state-flow state; subclasses decide how
 * getCashbackBatch reads it.
 */
package com.yandex.pay.inapps.base.core.repositories.cashback

import com.yandex.pay.inapps.base.core.models.cashback.CashbackBatch
import com.yandex.pay.inapps.core.mvi.repository.BaseStateFlowRepository

internal abstract class CashbackBatchRepository(initialState: CashbackBatch?) :
    BaseStateFlowRepository<CashbackBatch?>(initialState) {

    abstract fun getCashbackBatch(): CashbackBatch?
}
