package com.yandex.pay.inapps.base.core.usecases.network.banks

import com.yandex.pay.inapps.base.core.models.banks.AvailableBanksData
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * The banks that take SBP payments, and which of them are popular.
 */
internal class GetAvailablePaymentsBanksDataUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, AvailableBanksData>,
) : BackendMediatorUseCase<Unit, AvailableBanksData>(backendUseCase)
