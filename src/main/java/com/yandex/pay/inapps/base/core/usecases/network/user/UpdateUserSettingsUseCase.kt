package com.yandex.pay.inapps.base.core.usecases.network.user

import com.yandex.pay.inapps.base.core.models.settings.UserSettings
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * Stores the payer's settings; yields them as the backend holds them.
 */
internal class UpdateUserSettingsUseCase(
    backendUseCase: BackendUseCase<UserSettings, *, *, UserSettings>,
) : BackendMediatorUseCase<UserSettings, UserSettings>(backendUseCase)
