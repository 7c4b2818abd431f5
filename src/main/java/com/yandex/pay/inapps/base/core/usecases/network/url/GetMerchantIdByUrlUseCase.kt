package com.yandex.pay.inapps.base.core.usecases.network.url

import com.yandex.pay.inapps.base.core.models.merchant.MerchantIdRequestParams
import com.yandex.pay.inapps.base.core.models.merchant.MerchantIdRequestResponse
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * The merchant behind a payment URL.
 */
internal class GetMerchantIdByUrlUseCase(
    backendUseCase: BackendUseCase<MerchantIdRequestParams, *, *, MerchantIdRequestResponse>,
) : BackendMediatorUseCase<MerchantIdRequestParams, MerchantIdRequestResponse>(backendUseCase)
