package com.yandex.pay.inapps.base.core.usecases.network.user

import com.yandex.pay.inapps.base.core.models.settings.UserSettings
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * The signed-in payer's settings.
 */
internal class GetUserSettingsUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, UserSettings>,
) : BackendMediatorUseCase<Unit, UserSettings>(backendUseCase)
