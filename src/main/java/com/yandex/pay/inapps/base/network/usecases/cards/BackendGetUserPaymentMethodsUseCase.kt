/*
 * Fetches the user's payment methods from the pay API and splits them into two domain lists. Cards
 * are converted by the injected CardConverter, and SBP tokens are mapped by a private extension.
 * performRequest sends a new GetUserPaymentMethodsRequest, and transformResponse maps the returned
 * DTO. The class keeps no state beyond its injected collaborators.
 */
package com.yandex.pay.inapps.base.network.usecases.cards

import com.yandex.pay.inapps.base.core.models.cards.SbpTokenData
import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethodsData
import com.yandex.pay.inapps.base.network.converters.CardConverter
import com.yandex.pay.inapps.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.SbpTokenDto
import com.yandex.pay.inapps.core.network.models.UserPaymentMethodsDto
import com.yandex.pay.inapps.core.network.request.user.GetUserPaymentMethodsRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

/**
 * Use case for retrieving user payment methods - cards and SBP tokens.
 */
internal class BackendGetUserPaymentMethodsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val cardsConverter: CardConverter,
    private val api: YPayApi,
) : SimpleBackendUseCase<UserPaymentMethodsDto, UserPaymentMethodsData>(dispatchers) {

    override suspend fun performRequest(): Result<UserPaymentMethodsDto> {
        return api.getUserPaymentMethods(GetUserPaymentMethodsRequest())
    }

    /**
     * Both lists keep the response order and length, and an empty cards or sbpTokens list gives an
     * empty list in the result.
     */
    override fun transformResponse(response: UserPaymentMethodsDto): UserPaymentMethodsData {
        return UserPaymentMethodsData(
            cards = response.cards.map(cardsConverter::convert),
            sbpTokenData = response.sbpTokens.map { it.toDomain() }
        )
    }

    /**
     * The id and memberId fields are wrapped in the separate SbpTokenData.Id and
     * SbpTokenData.MemberId types. The name fields and issuerBank are copied as they are.
     */
    private fun SbpTokenDto.toDomain() = SbpTokenData(
        id = SbpTokenData.Id(value = id),
        name = name,
        memberId = SbpTokenData.MemberId(memberId),
        memberName = memberName,
        memberNameRus = memberNameRus,
        issuerBank = issuerBank
    )
}
