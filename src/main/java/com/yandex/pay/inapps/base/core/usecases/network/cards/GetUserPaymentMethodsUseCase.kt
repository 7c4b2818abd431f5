package com.yandex.pay.inapps.base.core.usecases.network.cards

import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethodsData
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * The signed-in payer's cards and SBP tokens.
 */
internal class GetUserPaymentMethodsUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, UserPaymentMethodsData>,
) : BackendMediatorUseCase<Unit, UserPaymentMethodsData>(backendUseCase)
