/*
 * Declares the suspend calls the SDK makes to the pay backend: banks, user data and settings,
 * orders and merchants, transaction start and check, SMS-code challenges and redirects. Most
 * methods take a prepared request object and answer with the decoded response DTO, so callers
 * branch on the Result rather than on HTTP details. Transactions come in V1 and V2 pairs: each
 * start call has a matching check call that also takes a condition. The condition maps every
 * CheckTransactionResponseDto it is shown to the next PollingStep.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.models.BankLogoDto
import com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto
import com.yandex.pay.inapps.core.network.models.ContactsResponseDto
import com.yandex.pay.inapps.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.inapps.core.network.models.GetMerchantIdResponseDto
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlResponseDto
import com.yandex.pay.inapps.core.network.models.SessionBindingRequestDto
import com.yandex.pay.inapps.core.network.models.StartTransactionResponseDto
import com.yandex.pay.inapps.core.network.models.UserInfoDto
import com.yandex.pay.inapps.core.network.models.UserPaymentMethodsDto
import com.yandex.pay.inapps.core.network.models.UserSettingsResponseDto
import com.yandex.pay.inapps.core.network.models.banks.AvailableBankResponseDto
import com.yandex.pay.inapps.core.network.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.inapps.core.network.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.request.banks.AvailablePaymentsBanksRequest
import com.yandex.pay.inapps.core.network.request.redirect.CreateRedirectIdRequest
import com.yandex.pay.inapps.core.network.request.redirect.GetPaymentUrlMetaInfoRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment.PrepaymentResendTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.split.SplitCheckTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.split.SplitResendTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckV2TransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.inapps.core.network.request.transaction.SetUserSettingsRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartV2TransactionRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserContactsRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserPaymentMethodsRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserSettingsRequest

/**
 * The pay API. Every call reports failure inside its Result instead of throwing: an error status
 * comes as YPayApiException with the server's details, a network failure as NetworkException.
 */
internal interface YPayApi {

    suspend fun getAvailableBanks(request: AvailablePaymentsBanksRequest): Result<AvailableBankResponseDto>

    suspend fun getUserPaymentMethods(request: GetUserPaymentMethodsRequest): Result<UserPaymentMethodsDto>

    suspend fun getUserInfo(request: GetUserInfoRequest): Result<UserInfoDto>

    suspend fun getUserSettings(request: GetUserSettingsRequest): Result<UserSettingsResponseDto>

    suspend fun setUserSettings(request: SetUserSettingsRequest): Result<UserSettingsResponseDto>

    suspend fun getUserContacts(request: GetUserContactsRequest): Result<ContactsResponseDto>

    suspend fun getOrderByUrl(request: GetOrderByUrlRequest): Result<GetOrderByUrlResponseDto>

    /**
     * Unlike most calls, this takes the DTO itself; it carries the payment URL under payment_url.
     */
    suspend fun getMerchantIdByUrl(dto: GetMerchantIdByUrlRequestDto): Result<GetMerchantIdResponseDto>

    /**
     * Success carries no data, hence Unit; orderId names the order the session is bound to.
     */
    suspend fun bindSession(orderId: String, dto: SessionBindingRequestDto): Result<Unit>

    /**
     * V1 start; its transaction is checked with checkTransaction. V1 polling params require an
     * OAuth token.
     */
    suspend fun startTransaction(request: StartTransactionRequest): Result<StartTransactionResponseDto>

    /**
     * V2 start, paired with checkV2Transaction; it answers with the same
     * StartTransactionResponseDto as V1.
     */
    suspend fun startV2Transaction(request: StartV2TransactionRequest): Result<StartTransactionResponseDto>

    /**
     * condition decides, for each CheckTransactionResponseDto it receives, which PollingStep comes
     * next. The Result then carries a CheckTransactionResponseDto.
     */
    suspend fun checkTransaction(
        request: CheckTransactionRequest,
        condition: suspend (CheckTransactionResponseDto) -> PollingStep,
    ): Result<CheckTransactionResponseDto>

    /**
     * Same contract as checkTransaction, for V2 transactions, where the OAuth token in the polling
     * params may be null. V2TransactionPolling has exactly this shape: a condition plus a request,
     * giving Result<CheckTransactionResponseDto>.
     */
    suspend fun checkV2Transaction(
        request: CheckV2TransactionRequest,
        condition: suspend (CheckTransactionResponseDto) -> PollingStep,
    ): Result<CheckTransactionResponseDto>

    /**
     * Takes no request; every BankLogoDto in the String-keyed map may lack either logo.
     */
    suspend fun getBankLogos(): Result<Map<String, BankLogoDto>>

    /**
     * Prepayment and split each have a check and resend pair with the same response type, so both
     * flows can be handled alike.
     */
    suspend fun checkPrepaymentTfaCode(request: PrepaymentCheckTfaCodeRequest): Result<TfaCodeChallengeResponseDto>

    suspend fun resendPrepaymentTfaCode(request: PrepaymentResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto>

    suspend fun checkSplitTfaCode(request: SplitCheckTfaCodeRequest): Result<TfaCodeChallengeResponseDto>

    suspend fun resendSplitTfaCode(request: SplitResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto>

    /**
     * The new id comes back in CreateRedirectIdResponseDto.redirectId.
     */
    suspend fun createRedirectId(request: CreateRedirectIdRequest): Result<CreateRedirectIdResponseDto>

    suspend fun getPaymentUrlMetaInfo(request: GetPaymentUrlMetaInfoRequest): Result<PaymentUrlMetaInfoResponseDto>
}
