/*
 * Reloads the user's payment methods only when a user is authorized. Load triggers first pass
 * through the auth-filtered flow. loadData then reads the current authorization again and requests
 * payment methods with its token. A single-Unit flow is handed to the base class as its trigger
 * source.
 */
package com.yandex.pay.inapps.base.data.middleware

import com.yandex.pay.inapps.base.core.repositories.cards.UserCardsRepository
import com.yandex.pay.inapps.base.core.repositories.cards.UserPaymentMethodsRepository
import com.yandex.pay.inapps.base.core.repositories.cards.UserSbpTokensRepository
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Updates user payment methods if [IAuthFacade] state is Authorized
 */
@Singleton
internal class UpdateUserPaymentMethodsMiddleware @Inject constructor(
    coroutineScopes: CoroutineScopes,
    internal val authFacade: IAuthFacade,
    private val cardsRepository: UserCardsRepository,
    private val sbpTokensRepository: UserSbpTokensRepository,
    private val userPaymentMethodsRepository: UserPaymentMethodsRepository,
) : ReloadableMiddleware<Unit>(coroutineScopes, flowOf(Unit)) {

    override suspend fun loadData(data: Unit) {
        // Authorization can change between the filter's check and this read, so a non-Authorized
        // state here ends loading without making a request.
        val authorization = authFacade.currentAuthorization as? AuthorizationState.Authorized ?: return

        userPaymentMethodsRepository.getData(authorization.token)
    }

    /**
     * Hook that wraps the trigger flow so triggers arriving while unauthorized never reach
     * loading.
     */
    override fun Flow<Unit>.beforeLoadingData(): Flow<Unit> =
        UpdateUserPaymentMethodsFilteredFlow(this, this@UpdateUserPaymentMethodsMiddleware)
}
