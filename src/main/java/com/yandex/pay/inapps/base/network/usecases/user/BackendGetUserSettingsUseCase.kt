/*
 * Loads the user's settings from the pay API and turns the response into the UserSettings model.
 * performRequest returns the raw response DTO, and transformResponse converts only its
 * userSettings part.
 */
package com.yandex.pay.inapps.base.network.usecases.user

import com.yandex.pay.inapps.base.core.models.settings.UserSettings
import com.yandex.pay.inapps.base.network.converters.UserSettingsConverter
import com.yandex.pay.inapps.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.UserSettingsResponseDto
import com.yandex.pay.inapps.core.network.request.user.GetUserSettingsRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetUserSettingsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userSettingsConverter: UserSettingsConverter,
    private val api: YPayApi,
) : SimpleBackendUseCase<UserSettingsResponseDto, UserSettings>(dispatchers) {

    override suspend fun performRequest(): Result<UserSettingsResponseDto> {
        return api.getUserSettings(GetUserSettingsRequest())
    }

    override fun transformResponse(response: UserSettingsResponseDto): UserSettings {
        // reverse maps the network form to the model. BackendUpdateUserSettingsUseCase uses the
        // same converter, calling convert to go the other way.
        return userSettingsConverter.reverse(response.userSettings)
    }
}
