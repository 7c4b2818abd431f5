/*
 * Looks up cashback for one payment method from the cached cashback batch, running on the IO
 * dispatcher. The method is turned into a batch item id, which selects its entry in the batch's
 * items map.
 */
package com.yandex.pay.inapps.base.core.usecases.cashback

import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.base.core.models.cashback.CashbackBatchItem
import com.yandex.pay.inapps.base.core.models.cashback.SingleCashback
import com.yandex.pay.inapps.base.core.repositories.cashback.CashbackBatchRepository
import com.yandex.pay.inapps.base.mappers.toCashbackBatchItemId
import com.yandex.pay.inapps.core.mvi.usecases.UseCase
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class GetCashbackUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val cashbackBatchRepository: CashbackBatchRepository,
) : UseCase<UserPaymentMethod, SingleCashback?>(dispatchers.io) {

    override suspend fun run(params: UserPaymentMethod): SingleCashback? {
        val id: CashbackBatchItem.Id = params.toCashbackBatchItemId()
        val cashbackBatch = cashbackBatchRepository.getCashbackBatch()
        // The item can be null even when the batch exists, if no entry matches this method's id.
        val item = cashbackBatch?.items?.get(id)
        val isPlusUser = cashbackBatch?.isPlusUser

        // The result is null whenever the batch or its isPlusUser flag is null. Otherwise a
        // SingleCashback is returned, with cashback possibly null.
        return isPlusUser?.let { SingleCashback(cashback = item, isPlusUser = it) }
    }
}
