/*
 * Starts a payment transaction. It turns domain TransactionParams into a
 * StartTransactionRequestDto, posts it to the V1 or V2 start endpoint of YPayApi, and returns only
 * the new transaction id. transformRequest pairs the original params with the built DTO.
 * performRequest needs the V1/V2 subtype, the order id and the OAuth token, which the DTO does not
 * carry. toDto copies browser data into its network form.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.BillingContactDto
import com.yandex.pay.inapps.core.network.models.BrowserDataDto
import com.yandex.pay.inapps.core.network.models.CashbackSignupIntentsDto
import com.yandex.pay.inapps.core.network.models.MinusTrialsDto
import com.yandex.pay.inapps.core.network.models.StartTransactionRequestDto
import com.yandex.pay.inapps.core.network.models.StartTransactionResponseDto
import com.yandex.pay.inapps.core.network.models.cards.SbpTokenId
import com.yandex.pay.inapps.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartV2TransactionRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.domain.usecases.transaction.models.BrowserData
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionDetails
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionParams
import javax.inject.Inject

/** Start transaction UseCase */
internal class BackendStartTransactionUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
) : BackendUseCase<
        TransactionParams, Pair<TransactionParams, StartTransactionRequestDto>,
        StartTransactionResponseDto, TransactionDetails>(dispatchers) {

    /**
     * Optional inputs are mapped with let, so a missing value stays null; for example, a null
     * billingEmail sends no billingContact. An Sbp method whose userSbpTokenId is null sends both
     * cardId and sbpTokenId as null. paymentMethodType and displayedDiscounts are computed from
     * params by their own helpers, and the boolean flags and creditLengthInMonths are copied as
     * they are.
     */
    override fun transformRequest(params: TransactionParams) =
        with(params) {
            // cardId is set only for a card method. sbpTokenId is set only for an SBP method
            // whose userSbpTokenId is non-null, so at most one of them is non-null.
            params to StartTransactionRequestDto(
                cardId = when (paymentMethodId) {
                    is TransactionParams.Id.Card -> paymentMethodId.cardId
                    else -> null
                },
                sbpTokenId = (paymentMethodId as? TransactionParams.Id.Sbp)
                    ?.userSbpTokenId
                    ?.let { SbpTokenId(it) },
                browserDataDto = toDto(params.browserData),
                challengeReturnPath = "",
                cashbackSignupIntents = params.plusTrial?.let {
                    // cashback stays null when there is no plusTrial. challengeReturnPath is always
                    // an empty string, and a null splitPlanConstructor is sent as an empty string.
                    CashbackSignupIntentsDto(MinusTrialsDto(it))
                },
                splitConstructor = params.splitPlanConstructor?.constructorName ?: "",
                isCredlim = params.isCredlim,
                isPrepayment = params.isPrepayment,
                isIFrameless = params.isIFrameless,
                creditLengthInMonths = params.creditLengthInMonths,
                billingContact = params.billingEmail?.let { BillingContactDto(email = it) },
                isNewCardPayment = params.isNewCardPayment,
                isAnonymousPayment = params.isAnonymousPayments,
                paymentMethodType = params.paymentMethodType(),
                displayedDiscounts = params.displayedDiscounts(),
            )
        }

    /**
     * V1 and V2 both take the same checkoutOrderId (V2 names it orderId).
     */
    override suspend fun performRequest(params: Pair<TransactionParams, StartTransactionRequestDto>) =
        when (val transactionParams = params.first) {
            is TransactionParams.V1 ->
                api.startTransaction(
                    request = StartTransactionRequest(
                        checkoutOrderId = transactionParams.checkoutOrderId,
                        data = params.second,
                        oAuthToken = transactionParams.oAuthToken,
                    ),
                )

            is TransactionParams.V2 ->
                api.startV2Transaction(
                    request = StartV2TransactionRequest(
                        orderId = transactionParams.checkoutOrderId,
                        data = params.second,
                        oAuthToken = transactionParams.oAuthToken,
                    ),
                )
        }

    /**
     * Everything in the response except transaction.transactionId is discarded.
     */
    override fun transformResponse(response: StartTransactionResponseDto) =
        TransactionDetails(
            transactionId = response.transaction.transactionId,
        )

    /**
     * Field-for-field copy.
     */
    private fun toDto(data: BrowserData): BrowserDataDto =
        with(data) {
            // Each of the eight browser fields is copied under the same name. A field added to
            // BrowserData is sent only once it is also listed here.
            BrowserDataDto(
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                windowWidth = windowWidth,
                windowHeight = windowHeight,
                timezone = timezone,
                screenColorDepth = screenColorDepth,
                language = language,
                javaEnabled = javaEnabled,
            )
        }
}
