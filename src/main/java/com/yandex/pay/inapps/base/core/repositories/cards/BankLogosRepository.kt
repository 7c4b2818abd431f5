/*
 * Supplies the bank logo map through the shared repository base, built on the application-wide
 * coroutine scope.
 */
package com.yandex.pay.inapps.base.core.repositories.cards

import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.base.core.usecases.network.cards.GetBankLogosUseCase
import com.yandex.pay.inapps.core.mvi.repository.OldSchoolRepository
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class BankLogosRepository @Inject constructor(
    scopes: CoroutineScopes,
    private val getBankLogosUseCase: GetBankLogosUseCase,
) : OldSchoolRepository<Unit, Map<String, BankLogo>>(scopes.appScope) {

    /**
     * Unit is the only parameter, so there is a single logo set, and the use case's Result,
     * failure included, is returned unchanged.
     */
    override suspend fun loadData(params: Unit): Result<Map<String, BankLogo>> {
        return getBankLogosUseCase.execute(params)
    }
}
