/*
 * Saves the email the user picked as the billing email in the stored user settings, then returns a
 * fresh request for the settings. It reads the current settings for the token and copies them with
 * the new email. It passes the copy to the update use case and finally asks the repository for the
 * settings again.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.base.core.models.settings.UserSettings
import com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts.BillingEmailResult
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull

import kotlinx.coroutines.Deferred

internal class BillingContactUpdateAction(
    private val model: InappsPaymentViewModel,
    private val result: BillingEmailResult.Selected,
) : suspend (OAuthToken) -> Deferred<Result<UserSettings>> {

    override suspend operator fun invoke(
        token: OAuthToken,
    ): Deferred<Result<UserSettings>> = with(model) {
        model.userSettingsRepository.run {

            // If awaitOrNull yields null, the copy and update are skipped, but the reload below
            // still runs and is returned.
            getData(token)
                .awaitOrNull()
                ?.copy(billingEmail = result.email)
                ?.let { model.updateUserSettingsUseCase.execute(it) }

            // Reload the settings so the updated email is picked up
            getData(token, true)
        }
    }
}
