/*
 * Loads the banks available for payment, pairs each with its circle logo and publishes the result
 * as AvailablePaymentsBanksRepository state. ReloadableMiddleware is given the authorization state
 * flow as its trigger, and loadData receives those values. The state moves to Loading, then to
 * Data, or to Error with a logic error reported to analytics. Once Data is held, later triggers
 * skip the load.
 */
package com.yandex.pay.inapps.base.data.middleware

import com.yandex.pay.inapps.base.core.models.banks.AvailableBanksData
import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.base.core.repositories.cards.BankLogosRepository
import com.yandex.pay.inapps.base.core.usecases.network.banks.GetAvailablePaymentsBanksDataUseCase
import com.yandex.pay.inapps.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.inapps.base.data.repositories.banks.AvailablePaymentsBanksRepository.State
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.mvi.repository.getData
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

@Singleton
internal class AvailablePaymentsBanksMiddleware @Inject constructor(
    coroutineScopes: CoroutineScopes,
    private val availablePaymentsBanksRepository: AvailablePaymentsBanksRepository,
    private val getAvailablePaymentsBanksDataUseCase: GetAvailablePaymentsBanksDataUseCase,
    private val bankLogosRepository: BankLogosRepository,
    private val authFacade: IAuthFacade,
    private val metrica: Metrica
) : ReloadableMiddleware<AuthorizationState>(
    coroutineScopes = coroutineScopes,
    baseFlow = authFacade.authorizationState
) {
    override suspend fun loadData(triggerData: AuthorizationState) {
        coroutineScope {
            // Already loaded banks are not requested again
            if (availablePaymentsBanksRepository.stateFlow.value.containsData()) return@coroutineScope

            // Loading is published only when no data is held, so existing Data is never replaced
            // by Loading.
            availablePaymentsBanksRepository.reduce { State.Loading }

            // Banks are requested while the logos are being loaded
            val availablePaymentsBanksData = async { getAvailablePaymentsBanksDataUseCase.execute(Unit).getOrNull() }
            // Missing or failed logos give null here, and the banks are still published, only
            // without logos.
            val availablePaymentsBanksIcons = bankLogosRepository.getData().awaitOrNull()

            // The async child runs inside coroutineScope, so this function returns only after the
            // banks request has finished.
            val availableBanksData = availablePaymentsBanksData.await()
            if (availableBanksData != null) {
                updateAvailableBanksRepository(availableBanksData, availablePaymentsBanksIcons)
            } else {
                availablePaymentsBanksRepository.reduce { State.Error }
                metrica.reportLogicError("NullAvailableBanksAfterLoading")
            }
        }
    }

    private fun updateAvailableBanksRepository(banksData: AvailableBanksData, banksIcons: Map<String, BankLogo>?) {
        availablePaymentsBanksRepository.reduce {
            // A bank whose issuerBank has no entry in the logo map, or a null map, gets a null
            // bankLogo.
            val availablePaymentsBanks: List<AvailablePaymentsBank> = banksData.availablePaymentsBanksList.map {
                AvailablePaymentsBank(
                    data = it,
                    bankLogo = banksIcons?.get(it.issuerBank)?.circleLogo
                )
            }
            // The popular list keeps the order of popularBanksIdsList and drops ids with no
            // matching memberId; e.g. ids [a, x] with only a among the banks yields [a].
            val popularBanks = banksData.popularBanksIdsList.mapNotNull { popularBankId ->
                availablePaymentsBanks.find { it.data.memberId == popularBankId }
            }
            // toSet collapses entries that compare equal, in both sets.
            State.Data(
                banksSet = availablePaymentsBanks.toSet(),
                popularBanksSet = popularBanks.toSet()
            )
        }
    }
}
