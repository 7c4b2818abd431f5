/*
 * Tokenizes a payment card through the Trust API in three stages. transformRequest packs the card
 * fields and the caller's context into a request body with method "card", next to the OAuth and
 * service tokens. performRequest sends the tokens and body to api.tokenization. transformResponse
 * keeps only pmd and psd from the result. Each stage's output type is the next stage's input:
 * CardTokenizationUseCase.Data, then TokenizationRequestParams, then TokenizationResponseDto, then
 * TokenizedCardData.
 */
package com.yandex.pay.inapps.base.network.usecases.cardtokenization

import com.yandex.pay.inapps.base.core.models.tokenization.TokenizedCardData
import com.yandex.pay.inapps.base.core.usecases.cardtokenization.CardTokenizationUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.trust.TrustApi
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationRequestParams
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationResponseDto
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizeCardDataDto
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizeContextDto
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendCardTokenizationUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: TrustApi
) : BackendUseCase<CardTokenizationUseCase.Data, TokenizationRequestParams, TokenizationResponseDto, TokenizedCardData>(
    dispatchers
) {
    /**
     * Both tokens stay outside the DTO so performRequest can pass them as separate arguments; the
     * card's cvv is sent under the name cardCvn.
     */
    override fun transformRequest(params: CardTokenizationUseCase.Data) = TokenizationRequestParams(
        oAuthToken = params.oAuthToken,
        serviceToken = params.serviceToken,
        dto = TokenizationRequestDto(
            method = "card",
            cardData = TokenizeCardDataDto(
                cardPan = params.card.pan,
                cardExpirationYear = params.card.yearExpiration,
                cardExpirationMonth = params.card.monthExpiration,
                cardCvn = params.card.cvv
            ),
            context = TokenizeContextDto(
                uid = params.context.uid,
                loginId = params.context.loginId,
                operation = params.context.operation,
                operationId = params.context.operationId,
            )
        ),
    )

    /**
     * The Result of api.tokenization is returned unchanged, with no mapping or retry here.
     */
    override suspend fun performRequest(
        params: TokenizationRequestParams
    ) = api.tokenization(params.oAuthToken, params.serviceToken, params.dto)

    /**
     * Only pmd and psd of tokenizeResult are copied into TokenizedCardData.
     */
    override fun transformResponse(response: TokenizationResponseDto) = TokenizedCardData(
        pmd = response.tokenizeResult.pmd,
        psd = response.tokenizeResult.psd
    )
}
