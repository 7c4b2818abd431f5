package com.yandex.pay.inapps.base.core.usecases.network.cards

import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * Bank logos keyed by issuer bank.
 */
internal class GetBankLogosUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, Map<String, BankLogo>>,
) : BackendMediatorUseCase<Unit, Map<String, BankLogo>>(backendUseCase)
