package com.yandex.pay.inapps.domain.repositories.order.url

import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.inapps.base.core.usecases.network.order.GetOrderByUrlUseCase
import com.yandex.pay.inapps.core.mvi.repository.OldSchoolRepository
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loads run in the app-wide scope passed to OldSchoolRepository. Loading goes straight to the use
 * case, and its Result is returned unchanged; a loaded order's required fields become the current ones.
 */
@Singleton
internal class OrderDetailsRepository @Inject constructor(
    private val scopes: CoroutineScopes,
    private val getOrderByUrlUseCase: GetOrderByUrlUseCase,
    private val requiredFieldsRepository: RequiredFieldsRepository,
) : OldSchoolRepository<OrderByUrlParams, OrderByUrlDetails>(scopes.appScope) {

    override suspend fun loadData(params: OrderByUrlParams): Result<OrderByUrlDetails> {
        return getOrderByUrlUseCase.execute(params)
            .onSuccess { order -> requiredFieldsRepository.reduce { order.requiredFields } }
    }
}
