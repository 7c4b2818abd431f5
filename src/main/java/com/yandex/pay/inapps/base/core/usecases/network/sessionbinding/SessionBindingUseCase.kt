package com.yandex.pay.inapps.base.core.usecases.network.sessionbinding

import com.yandex.pay.inapps.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * Binds the payment session to an order with the chosen payment method.
 */
internal class SessionBindingUseCase(
    backendUseCase: BackendUseCase<SessionBindingParams, *, *, Unit>,
) : BackendMediatorUseCase<SessionBindingParams, Unit>(backendUseCase)
