/*
 * Saves changed user settings through the pay API and returns the settings read back from the
 * response. transformRequest converts the model to network form with convert, and
 * transformResponse converts back with reverse. Because of this, callers receive the response's
 * settings rather than the params they passed in.
 */
package com.yandex.pay.inapps.base.network.usecases.user

import com.yandex.pay.inapps.base.core.models.settings.UserSettings
import com.yandex.pay.inapps.base.network.converters.UserSettingsConverter
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.UserSettingsResponseDto
import com.yandex.pay.inapps.core.network.request.transaction.SetUserSettingsRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendUpdateUserSettingsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val converter: UserSettingsConverter,
) : BackendUseCase<UserSettings, SetUserSettingsRequest, UserSettingsResponseDto, UserSettings>(
    dispatchers
) {

    /**
     * The params are converted and wrapped in a SetUserSettingsRequest, which is what
     * performRequest sends.
     */
    override fun transformRequest(params: UserSettings): SetUserSettingsRequest {
        val settings = converter.convert(params)
        return SetUserSettingsRequest(settings)
    }

    override suspend fun performRequest(
        request: SetUserSettingsRequest
    ): Result<UserSettingsResponseDto> {
        // The API's Result is returned as is, so a failure reaches the caller without conversion.
        return api.setUserSettings(request)
    }

    /**
     * The settings come from the response, not from the original params.
     */
    override fun transformResponse(response: UserSettingsResponseDto): UserSettings {
        return converter.reverse(response.userSettings)
    }
}
