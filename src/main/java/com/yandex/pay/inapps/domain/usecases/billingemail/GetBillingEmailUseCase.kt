/*
 * Finds a billing email for an OAuth token on the default dispatcher. It prefers the email from
 * the user's account details and falls back to the billing email in user settings.
 */
package com.yandex.pay.inapps.domain.usecases.billingemail

import com.yandex.pay.inapps.base.data.repositories.settings.UserSettingsRepository
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.mvi.usecases.UseCase
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import com.yandex.pay.inapps.core.utils.ext.nullIfEmpty
import javax.inject.Inject

internal class GetBillingEmailUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userDetailsRepository: UserDetailsRepository,
    private val userSettingsRepository: UserSettingsRepository,
) : UseCase<OAuthToken, String?>(dispatchers.default) {

    override suspend fun run(oAuthToken: OAuthToken): String? {
        // A source counts as missing when its load gives null or nullIfEmpty maps its email to
        // null. The elvis operator is lazy, so settings are queried only when the account email is
        // missing, and null is returned when both are missing.
        return userDetailsRepository.getData(oAuthToken).awaitOrNull()?.email.nullIfEmpty()
            ?: userSettingsRepository.getData(oAuthToken).awaitOrNull()?.billingEmail.nullIfEmpty()
    }
}
