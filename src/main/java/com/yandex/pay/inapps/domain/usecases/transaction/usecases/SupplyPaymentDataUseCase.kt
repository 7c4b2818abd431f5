package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataResponse

/**
 * Hands the tokenized new card to the transaction waiting for card data.
 */
internal class SupplyPaymentDataUseCase(
    backendUseCase: BackendUseCase<SupplyPaymentDataParams, *, *, SupplyPaymentDataResponse>,
) : BackendMediatorUseCase<SupplyPaymentDataParams, SupplyPaymentDataResponse>(backendUseCase)
