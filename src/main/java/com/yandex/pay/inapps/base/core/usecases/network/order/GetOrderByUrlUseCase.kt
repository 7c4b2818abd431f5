package com.yandex.pay.inapps.base.core.usecases.network.order

import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * The order behind a payment URL.
 */
internal class GetOrderByUrlUseCase(
    backendUseCase: BackendUseCase<OrderByUrlParams, *, *, OrderByUrlDetails>,
) : BackendMediatorUseCase<OrderByUrlParams, OrderByUrlDetails>(backendUseCase)
