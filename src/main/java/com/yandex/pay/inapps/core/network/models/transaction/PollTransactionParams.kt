package com.yandex.pay.inapps.core.network.models.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken

/**
 * Which transaction to poll: V1 for a signed-in payer (token required), V2 for an anonymous one.
 */
sealed class PollTransactionParams {
    abstract val transactionId: TransactionId
    abstract val oAuthToken: OAuthToken?

    data class V1(
        override val transactionId: TransactionId,
        override val oAuthToken: OAuthToken,
    ) : PollTransactionParams()

    data class V2(
        override val transactionId: TransactionId,
        override val oAuthToken: OAuthToken?,
    ) : PollTransactionParams()
}
