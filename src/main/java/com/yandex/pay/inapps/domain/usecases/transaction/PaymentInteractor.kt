/*
 * Defines the contract for running a payment. The caller picks a Method (a card, a split plan or
 * SBP, each authorized by an OAuth token or anonymous), an optional PlusTrial and a payment URL.
 * processPayment then returns a Flow of TransactionState, and transactionState exposes the state
 * as a StateFlow.
 */
package com.yandex.pay.inapps.domain.usecases.transaction

import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Suppress("TooManyFunctions")
internal interface PaymentInteractor {
    /**
     * Sealed, so a when over Method must handle Card, Split and Sbp.
     */
    sealed interface Method {
        sealed interface Card : Method {
            data class AuthorizedCard(
                val id: CardId,
                val authToken: OAuthToken,
            ) : Card

            /**
             * Carries only a token and no CardId, unlike AuthorizedCard.
             */
            data class AuthorizedNewCard(
                val oAuthToken: OAuthToken,
            ) : Card

            object Anonymous : Card
        }

        sealed interface Split : Method {
            /**
             * Declared on the interface, so every Split variant must supply a plan.
             */
            val splitPlan: SplitPlan

            data class AuthorizedWithCard(
                val userCard: UserCard,
                override val splitPlan: SplitPlan,
                val oAuthToken: OAuthToken,
            ) : Split
        }

        sealed interface Sbp : Method {
            data class AuthorizedSbpToken(
                val id: UserSbpToken.Id,
                val authToken: OAuthToken,
            ) : Sbp

            data class AuthorizedNewSbpToken(
                val oAuthToken: OAuthToken,
            ) : Sbp

            object Anonymous : Sbp
        }
    }

    /**
     * The nullable Boolean lets null stay distinct from false.
     */
    data class PlusTrial(val isToggleAccepted: Boolean?)

    fun transactionState(): StateFlow<TransactionState>

    fun processPayment(
        userPaymentMethod: Method,
        trial: PlusTrial?,
        paymentUrl: String,
    ): Flow<TransactionState>

    fun reset()
}
