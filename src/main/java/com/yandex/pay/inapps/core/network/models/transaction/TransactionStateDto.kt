/*
 * Lists the possible states of a transaction as a sealed set, so a when over them can be
 * exhaustive; the data cases carry what each step needs, such as URLs, tokens or budgets.
 */
package com.yandex.pay.inapps.core.network.models.transaction

import com.yandex.pay.inapps.core.network.models.phone.Phone

sealed interface TransactionStateDto {

    /**
     * Loading, Initial and Authorized are objects because they carry no data, so each is a single
     * shared instance compared by identity.
     */
    object Loading : TransactionStateDto

    object Initial : TransactionStateDto

    data class Fingerprinting(val url: String) : TransactionStateDto

    data class ThreeDSChallenge(val challengeUrl: String) : TransactionStateDto

    data class AddNewCardChallenge(
        val isCardBindAvailable: Boolean,
        val purchaseToken: String
    ) : TransactionStateDto

    data class TfaCodeChallenge(
        val transactionId: TransactionId,
        val phone: Phone?,
        val retryBudget: Int,
        val submitBudget: Int,
        val secondsToRetry: Int?,
    ) : TransactionStateDto

    data class NewSbpTokenRequest(
        val qrUrl: String,
        val trustPurchaseToken: String?
    ) : TransactionStateDto

    object Authorized : TransactionStateDto

    data class Error(
        val error: TransactionErrorDto
    ) : TransactionStateDto
}
