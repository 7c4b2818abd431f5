/*
 * Declares the input for a backend call that turns raw card details into TokenizedCardData. The
 * injected backend use case is handed to the BackendMediatorUseCase base, which is typed on Data
 * and TokenizedCardData; this class adds no logic of its own.
 */
package com.yandex.pay.inapps.base.core.usecases.cardtokenization

import com.yandex.pay.inapps.base.core.models.tokenization.TokenizedCardData
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken

internal class CardTokenizationUseCase(
    backendUseCase: BackendUseCase<CardTokenizationUseCase.Data, *, *, TokenizedCardData>,
) : BackendMediatorUseCase<CardTokenizationUseCase.Data, TokenizedCardData>(backendUseCase) {

    /**
     * Request payload: card details, operation context, an OAuth token that may be absent (null),
     * and a required service token. No card field is parsed or checked here.
     */
    data class Data(
        val card: Card,
        val context: Context,
        val oAuthToken: OAuthToken?,
        val serviceToken: ServiceToken,
    ) {
        data class Context(
            val uid: String,
            val loginId: String,
            val operationId: String,
            val operation: String,
        )

        data class Card(
            val pan: String,
            val yearExpiration: String,
            val monthExpiration: String,
            val cvv: String,
        )
    }
}
