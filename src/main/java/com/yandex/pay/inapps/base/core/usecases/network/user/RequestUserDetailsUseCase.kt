package com.yandex.pay.inapps.base.core.usecases.network.user

import com.yandex.pay.inapps.base.core.models.user.UserDetails
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * The signed-in payer's name, uid, avatar and email.
 */
internal class RequestUserDetailsUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, UserDetails>,
) : BackendMediatorUseCase<Unit, UserDetails>(backendUseCase)
