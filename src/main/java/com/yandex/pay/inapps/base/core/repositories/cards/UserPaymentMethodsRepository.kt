/*
 * Loads the user's payment methods and joins each card and SBP token with its bank logo. loadData
 * fetches the raw data, then prepareData asks BankLogosRepository for the logo map and maps cards
 * and tokens into UserCard and UserSbpToken, setting the first Yandex Bank card apart as payCard.
 */
package com.yandex.pay.inapps.base.core.repositories.cards

import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.base.core.models.cards.CardData
import com.yandex.pay.inapps.base.core.models.cards.SbpTokenData
import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethodsData
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.base.core.usecases.network.cards.GetUserPaymentMethodsUseCase
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.mvi.repository.OldSchoolRepository
import com.yandex.pay.inapps.core.mvi.repository.getData
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class UserPaymentMethodsRepository @Inject constructor(
    private val scopes: CoroutineScopes,
    private val getPaymentMethods: GetUserPaymentMethodsUseCase,
    private val bankLogosRepository: BankLogosRepository,
) : OldSchoolRepository<OAuthToken, UserPaymentMethodsRepository.Methods>(scopes.appScope) {

    override suspend fun loadData(params: OAuthToken): Result<Methods> {
        val result = getPaymentMethods.execute(Unit)
        // getOrElse with a non-local return hands the fetch error back as is and skips the logo
        // lookup entirely.
        val data = result.getOrElse { return Result.failure(it) }
        return prepareData(data)
    }

    private suspend fun prepareData(data: UserPaymentMethodsData): Result<Methods> {
        // allBankLogos may be null; then every bankLogo stays null but the load still succeeds.
        val allBankLogos = bankLogosRepository.getData().awaitOrNull()
        // Cards A (Yandex Bank), B and C (Yandex Bank) give payCard A and userCards [B], since the
        // filter below drops every Yandex Bank card.
        val payCard = data.cards
            .firstOrNull { it.yaBankData.isYaBank }
            ?.let { it.toUserCard(allBankLogos) }
        val userCards = data.cards
            .filter { !it.yaBankData.isYaBank }
            .map { it.toUserCard(allBankLogos) }
        
        val tokens = data.sbpTokenData.map { it.toUserSbpTokens(allBankLogos) }
        return Result.success(Methods(payCard, userCards, tokens))
    }

    /**
     * Every mapped card is marked enabled; the logo is looked up by issuerBank, so an unknown bank
     * or a null map leaves bankLogo null.
     */
    private fun CardData.toUserCard(allLogos: Map<String, BankLogo>?) =
        UserCard(
            id = id,
            uid = uid,
            trustCardId = trustCardId,
            isEnabled = true,
            allowedAuthMethods = allowedAuthMethods,
            issuerBank = issuerBank,
            cardNetwork = cardNetwork,
            last4Digits = last4Digits,
            bankLogo = allLogos?.get(issuerBank),
            yaBankData = yaBankData,
        )

    /**
     * Rewraps id and memberId into UserSbpToken's own types and pairs both member names into one
     * BankName.
     */
    private fun SbpTokenData.toUserSbpTokens(allLogos: Map<String, BankLogo>?) =
        UserSbpToken(
            id = UserSbpToken.Id(id.value),
            name = name,
            memberId = UserSbpToken.MemberId(memberId.value),
            bankName = UserSbpToken.BankName(memberName, memberNameRus),
            issuerBank = issuerBank,
            bankLogo = allLogos?.get(issuerBank),
        )

    /**
     * Result of one load: the optional Yandex Bank card, the other cards, and the SBP tokens in
     * source order.
     */
    data class Methods(
        val payCard: UserCard?,
        val userCards: List<UserCard>,
        val userSbpTokens: List<UserSbpToken>,
    )
}
