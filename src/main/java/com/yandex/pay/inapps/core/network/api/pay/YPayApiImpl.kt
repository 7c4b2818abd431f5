/*
 * Implements the payment API client. Each endpoint method hands its request to one of three paths,
 * and all three run inside executeRequest, so every call is timed and logged once with its
 * outcome. Plain calls go through sendRequest, which executes the request on networkFacade and
 * decodes the JSON body's Payload wrapper into the requested type. An unsuccessful response
 * instead becomes a YPayApiException that carries the decoded error details. bindSession uses
 * sendRequestNoContent, which reads the body only when the response fails, and the two transaction
 * checks poll through TransactionPolling or V2TransactionPolling with shared options from the
 * companion object. Errors raised while executing, decoding or polling are caught by runCatching
 * and returned as failed Result values.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.models.BankLogoDto
import com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto
import com.yandex.pay.inapps.core.network.models.ContactsResponseDto
import com.yandex.pay.inapps.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.inapps.core.network.models.GetMerchantIdResponseDto
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlResponseDto
import com.yandex.pay.inapps.core.network.models.Payload
import com.yandex.pay.inapps.core.network.models.SessionBindingRequestDto
import com.yandex.pay.inapps.core.network.models.StartTransactionResponseDto
import com.yandex.pay.inapps.core.network.models.UserInfoDto
import com.yandex.pay.inapps.core.network.models.UserPaymentMethodsDto
import com.yandex.pay.inapps.core.network.models.UserSettingsResponseDto
import com.yandex.pay.inapps.core.network.models.banks.AvailableBankResponseDto
import com.yandex.pay.inapps.core.network.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.inapps.core.network.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.inapps.core.network.models.time.TimedValue
import com.yandex.pay.inapps.core.network.polling.MissingNetworkPolicy
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.banks.AvailablePaymentsBanksRequest
import com.yandex.pay.inapps.core.network.request.common.BankLogosRequest
import com.yandex.pay.inapps.core.network.request.redirect.CreateRedirectIdRequest
import com.yandex.pay.inapps.core.network.request.redirect.GetPaymentUrlMetaInfoRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment.PrepaymentResendTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.split.SplitCheckTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.split.SplitResendTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckV2TransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.GetMerchantIdByUrlRequest
import com.yandex.pay.inapps.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.inapps.core.network.request.transaction.SessionBindingRequest
import com.yandex.pay.inapps.core.network.request.transaction.SetUserSettingsRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartV2TransactionRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserContactsRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserPaymentMethodsRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserSettingsRequest
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.network.utils.markNow
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Receives its three collaborators by injection. networkFacade and serializer are internal rather
 * than private, so module code holding this instance can use them; the polling classes are given
 * this instance.
 */
internal class YPayApiImpl @Inject constructor(
    internal val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    internal val serializer: Serializer,
) : YPayApi {

    /**
     * sendRequest and sendRequestNoContent pass this name to networkFacade.executeRequest, and the
     * polling extensions also receive it.
     */
    internal val networkName = NetworkName.Pay

    /**
     * Like most endpoint methods below, this one only chooses the type that the payload data is
     * decoded into; the caller builds the request.
     */
    override suspend fun getAvailableBanks(request: AvailablePaymentsBanksRequest): Result<AvailableBankResponseDto> {
        return sendRequest<AvailableBankResponseDto>(request)
    }

    override suspend fun getUserPaymentMethods(request: GetUserPaymentMethodsRequest): Result<UserPaymentMethodsDto> {
        return sendRequest<UserPaymentMethodsDto>(request)
    }

    override suspend fun getUserInfo(request: GetUserInfoRequest): Result<UserInfoDto> {
        return sendRequest<UserInfoDto>(request)
    }

    override suspend fun getUserSettings(request: GetUserSettingsRequest): Result<UserSettingsResponseDto> {
        return sendRequest<UserSettingsResponseDto>(request)
    }

    /**
     * The response is decoded into the same settings type as getUserSettings.
     */
    override suspend fun setUserSettings(request: SetUserSettingsRequest): Result<UserSettingsResponseDto> {
        return sendRequest<UserSettingsResponseDto>(request)
    }

    override suspend fun getUserContacts(request: GetUserContactsRequest): Result<ContactsResponseDto> {
        return sendRequest<ContactsResponseDto>(request)
    }

    override suspend fun getOrderByUrl(request: GetOrderByUrlRequest): Result<GetOrderByUrlResponseDto> {
        return sendRequest<GetOrderByUrlResponseDto>(request)
    }

    override suspend fun getMerchantIdByUrl(dto: GetMerchantIdByUrlRequestDto): Result<GetMerchantIdResponseDto> {
        // The interface takes the DTO here, so the request object is built in this method rather
        // than by the caller.
        val request = GetMerchantIdByUrlRequest(dto)
        return sendRequest<GetMerchantIdResponseDto>(request)
    }

    override suspend fun bindSession(orderId: String, dto: SessionBindingRequestDto): Result<Unit> {
        // The order id and DTO are wrapped into one request; a success carries no content, so
        // the result is Unit.
        val request = SessionBindingRequest(orderId, dto)
        // A failure body is still decoded into error details, but a successful response's body is
        // never read.
        return sendRequestNoContent(request)
    }

    override suspend fun startTransaction(request: StartTransactionRequest): Result<StartTransactionResponseDto> {
        return sendRequest<StartTransactionResponseDto>(request)
    }

    /**
     * Uses a different request type from startTransaction but decodes into the same response type.
     */
    override suspend fun startV2Transaction(request: StartV2TransactionRequest): Result<StartTransactionResponseDto> {
        return sendRequest<StartTransactionResponseDto>(request)
    }

    override suspend fun checkTransaction(
        request: CheckTransactionRequest,
        condition: suspend (CheckTransactionResponseDto) -> PollingStep,
    ): Result<CheckTransactionResponseDto> {
        // The lambda's request shadows the parameter and is the same object. Because
        // executeRequest wraps the whole poll, the logged duration covers every check up to the
        // last one, so with the shared options it may span minutes rather than one round trip.
        return executeRequest(request) { request ->
            networkFacade.pollTransaction(
                request = request,
                condition = condition,
                options = TRANSACTION_POLLING_OPTIONS,
                networkName = networkName,
            )
        }
    }

    override suspend fun checkV2Transaction(
        request: CheckV2TransactionRequest,
        condition: suspend (CheckTransactionResponseDto) -> PollingStep,
    ): Result<CheckTransactionResponseDto> {
        // Identical to checkTransaction except for the request type and the V2 poller; both use
        // TRANSACTION_POLLING_OPTIONS.
        return executeRequest(request) { request ->
            networkFacade.pollV2Transaction(
                request = request,
                condition = condition,
                options = TRANSACTION_POLLING_OPTIONS,
                networkName = networkName,
            )
        }
    }

    override suspend fun getBankLogos(): Result<Map<String, BankLogoDto>> {
        // This endpoint takes no input, so its request is created with no arguments.
        val request = BankLogosRequest()

        // The String and BankLogoDto type arguments survive at runtime because sendRequest is
        // inline with a reified type, so the serializer decodes a map of that shape rather than an
        // erased type.
        return sendRequest<Map<String, BankLogoDto>>(request)
    }

    /**
     * The four TFA methods differ only in request type, and each decodes the answer into
     * TfaCodeChallengeResponseDto, whether it checks a code or asks for a new one.
     */
    override suspend fun checkPrepaymentTfaCode(request: PrepaymentCheckTfaCodeRequest): Result<TfaCodeChallengeResponseDto> {
        return sendRequest<TfaCodeChallengeResponseDto>(request)
    }

    override suspend fun resendPrepaymentTfaCode(request: PrepaymentResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto> {
        return sendRequest<TfaCodeChallengeResponseDto>(request)
    }

    override suspend fun checkSplitTfaCode(request: SplitCheckTfaCodeRequest): Result<TfaCodeChallengeResponseDto> {
        return sendRequest<TfaCodeChallengeResponseDto>(request)
    }

    override suspend fun resendSplitTfaCode(request: SplitResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto> {
        return sendRequest<TfaCodeChallengeResponseDto>(request)
    }

    override suspend fun createRedirectId(request: CreateRedirectIdRequest): Result<CreateRedirectIdResponseDto> {
        return sendRequest<CreateRedirectIdResponseDto>(request)
    }

    override suspend fun getPaymentUrlMetaInfo(request: GetPaymentUrlMetaInfoRequest): Result<PaymentUrlMetaInfoResponseDto> {
        return sendRequest<PaymentUrlMetaInfoResponseDto>(request)
    }

    // Polls the transaction check through TransactionPolling, which sends each check through this class's
    // networkFacade under its networkName. A failed check or the timeout comes back as a failed Result.
    private suspend fun NetworkFacade.pollTransaction(
        request: Request,
        condition: suspend (CheckTransactionResponseDto) -> PollingStep,
        options: PollingOptions,
        networkName: NetworkName,
    ): Result<CheckTransactionResponseDto> =
        runCatching { TransactionPolling(condition, options, this@YPayApiImpl)(request).getOrThrow() }

    // The same for the v2 (anonymous) transaction check, through V2TransactionPolling.
    private suspend fun NetworkFacade.pollV2Transaction(
        request: Request,
        condition: suspend (CheckTransactionResponseDto) -> PollingStep,
        options: PollingOptions,
        networkName: NetworkName,
    ): Result<CheckTransactionResponseDto> =
        runCatching { V2TransactionPolling(condition, options, this@YPayApiImpl)(request).getOrThrow() }

    // Executes the request and decodes the payload; an unsuccessful response is turned into YPayApiException.
    private suspend inline fun <reified T> sendRequest(request: Request): Result<T> {
        return executeRequest(request) { request ->
            runCatching {
                // A transport error thrown here is caught by runCatching and becomes the failed
                // Result; this method does not retry it.
                val response = networkFacade.executeRequest(request, networkName)
                // A missing body is an error even when the response failed, so a failed response
                // without a body yields EmptyBodyException rather than YPayApiException.
                val responseBody = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
                if (!response.isSuccessful) {
                    // The error body uses the same Payload wrapper as a success, with
                    // YPayApiErrorDetails as its data. If this decoding throws, the serializer's
                    // exception becomes the failed Result in place of YPayApiException.
                    val details = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                        responseBody.string(),
                        typeOf<Payload<YPayApiErrorDetails>>(),
                    ).data
                    // This is thrown inside runCatching, so the caller receives it as the Result's
                    // exception, carrying the request name, id, response code and decoded details.
                    throw NetworkException.YPayApiException(
                        response.requestName,
                        response.requestId,
                        response.responseCode,
                        details,
                    )
                }
                // Only the data field of the wrapper is returned. Example: for getUserInfo, T is
                // UserInfoDto, so the body is decoded as Payload<UserInfoDto> and its data becomes
                // the success value.
                serializer.decodeFromJson<Payload<T>>(responseBody.string(), typeOf<Payload<T>>()).data
            }
        }
    }

    // Executes a request whose successful response carries no content.
    private suspend inline fun sendRequestNoContent(request: Request): Result<Unit> {
        return executeRequest(request) { request ->
            runCatching {
                // As in sendRequest, a thrown transport error becomes the failed Result.
                val response = networkFacade.executeRequest(request, networkName)
                // On success, runCatching yields Unit without touching the body, which may be
                // absent.
                if (!response.isSuccessful) {
                    // The body is required only here, to decode the error details; a failed
                    // response without one yields EmptyBodyException.
                    val responseBody = response.responseBody
                        ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
                    val details = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                        responseBody.string(),
                        typeOf<Payload<YPayApiErrorDetails>>(),
                    ).data
                    throw NetworkException.YPayApiException(
                        response.requestName,
                        response.requestId,
                        response.responseCode,
                        details,
                    )
                }
            }
        }
    }

    // Runs the action, measuring its duration, and logs the request with its result.
    private suspend fun <T> executeRequest(request: Request, action: suspend (Request) -> Result<T>): Result<T> {
        // The mark is taken before the action starts, so the duration includes network time,
        // decoding and, for the transaction checks, all polling.
        val mark = markNow()
        val timedValue = TimedValue(action(request), mark.elapsedNow())
        // Logging happens on both success and failure, because every action passed in here reports
        // errors through its Result instead of throwing.
        requestsLogger.log(request, timedValue.value, timedValue.duration)
        // The action's Result is returned unchanged; the timing goes only to the logger.
        return timedValue.value
    }

    /**
     * A single shared set of options serves every instance and both transaction checks.
     */
    private companion object {

        /**
         * Example: if each check returned at once, a 1-second interval over the 15-minute timeout
         * would allow about 900 checks. The missing-network policy is ResumePolling with a
         * 5-second next interval instead of the usual 1 second.
         */
        val TRANSACTION_POLLING_OPTIONS = PollingOptions(
            interval = 1.seconds,
            timeout = 15.minutes,
            missingNetworkPolicy = MissingNetworkPolicy.ResumePolling(
                nextInterval = 5.seconds,
            ),
        )
    }
}
