package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataResponse

/**
 * Opens the tokenization context for a new card's purchase token.
 */
internal class InitVerificationUseCase(
    backendUseCase: BackendUseCase<InitPaymentTokenizationDataParams, *, *, InitPaymentTokenizationDataResponse>,
) : BackendMediatorUseCase<InitPaymentTokenizationDataParams, InitPaymentTokenizationDataResponse>(backendUseCase)
