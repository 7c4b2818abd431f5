/*
 * Loads user settings through GetUserSettingsUseCase inside OldSchoolRepository, which is given
 * scopes.appScope; unlike UserContactsRepository, a failed call is not replaced by a default.
 */
package com.yandex.pay.inapps.base.data.repositories.settings

import com.yandex.pay.inapps.base.core.models.settings.UserSettings
import com.yandex.pay.inapps.base.core.usecases.network.user.GetUserSettingsUseCase
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.mvi.repository.OldSchoolRepository
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class UserSettingsRepository @Inject constructor(
    scopes: CoroutineScopes,
    private val getUserSettingsUseCase: GetUserSettingsUseCase,
) : OldSchoolRepository<OAuthToken, UserSettings>(scopes.appScope) {

    /**
     * Returns the use case's Result unchanged to OldSchoolRepository, including any failure; the
     * token argument is not read.
     */
    override suspend fun loadData(token: OAuthToken) = getUserSettingsUseCase.execute(Unit)
}
