/*
 * Makes a card the user's chosen payment method: with an auth token it loads the user settings,
 * copies in the card id as the payment method id, saves them through the update use case, then
 * forces a settings reload so later readers see the change.
 */
package com.yandex.pay.inapps.base.core.usecases.cards

import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.base.core.usecases.network.user.UpdateUserSettingsUseCase
import com.yandex.pay.inapps.base.data.repositories.settings.UserSettingsRepository
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.mvi.usecases.UseCase
import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import javax.inject.Inject

internal class SelectCardUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val userSettingsRepository: UserSettingsRepository,
    private val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
    private val iAuthFacade: IAuthFacade
) : UseCase<CardId, Unit>(coroutineDispatchers.mainImmediate) {

    override suspend fun run(params: CardId) {
        // If the settings fetch yields null, the safe calls skip the copy and the update, but the
        // forced reload below still runs.
        iAuthFacade.ifAuthorized { token ->
            userSettingsRepository
                .getData(token)
                .awaitOrNull()
                ?.copy(
                    paymentMethodId = UserPaymentMethod.Id(
                        value = params.value
                    )
                )?.also {
                    // Only the payment method id differs from the fetched settings; every other
                    // field is sent back unchanged.
                    updateUserSettingsUseCase.execute(it)
                }

            // Reload the settings so the new selection is picked up
            userSettingsRepository.getData(token, forceReload = true)
        }
    }
}
