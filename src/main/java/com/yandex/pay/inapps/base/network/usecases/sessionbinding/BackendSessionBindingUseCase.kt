/*
 * Binds a payment method and a list of discount slugs to a checkout order through the pay API. The
 * backend reply carries no data, so this use case yields Unit.
 */
package com.yandex.pay.inapps.base.network.usecases.sessionbinding

import com.yandex.pay.inapps.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.DiscountSlugDto
import com.yandex.pay.inapps.core.network.models.SessionBindingRequestDto
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendSessionBindingUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi
) : BackendUseCase<SessionBindingParams, Pair<SessionBindingParams, SessionBindingRequestDto>, Unit, Unit>(dispatchers) {

    /**
     * Returns the params alongside the body because the checkout order id is not part of the DTO,
     * and performRequest reads it from the pair's first half.
     */
    override fun transformRequest(params: SessionBindingParams): Pair<SessionBindingParams, SessionBindingRequestDto> {
        val request =
            SessionBindingRequestDto(
                paymentMethod = params.paymentMethod,
                discountSlugList = params.discountSlugList.map { DiscountSlugDto(it.value) },
            )
        return params to request
    }

    override suspend fun performRequest(params: Pair<SessionBindingParams, SessionBindingRequestDto>) =
        api.bindSession(params.first.checkoutOrderId.value, params.second)

    override fun transformResponse(response: Unit) = Unit
}
