/*
 * Processes each response from a transaction status poll and tells the poller whether to poll
 * again (Retry) or stop (Done). Each response first pushes its operation statuses into the
 * operations repository. If the transaction matches the one kept from the previous step, the
 * handler returns Retry before sending a metric or emitting anything. Otherwise it sends a
 * status-change metric, remembers the transaction, and maps its status string to a
 * TransactionStateDto emitted to the collector. The mapped states include challenges,
 * authorization and errors. Authorized, confirmed, charged, failed and refunded statuses end
 * polling, while every other status keeps it going.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import android.net.Uri

import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository
import com.yandex.pay.inapps.base.metrica.events.PaymentTransactionEvent
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto
import com.yandex.pay.inapps.core.network.models.TransactionDto
import com.yandex.pay.inapps.core.network.models.operation.OperationDto
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.operation.OperationStatus
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.network.polling.PollingStep

import kotlinx.coroutines.flow.FlowCollector

/**
 * Implementing the suspend function type lets an instance be passed directly wherever a poller
 * expects a per-response callback returning PollingStep.
 */
internal class TransactionPollingHandler(
    private val collector: FlowCollector<TransactionStateDto>,
    private val operationsRepository: OperationsRepository,
    private val metrica: Metrica,
) : suspend (CheckTransactionResponseDto) -> PollingStep {

    /**
     * Null until the first response, so the first response always passes the duplicate check.
     * Volatile makes the stored reference visible to whichever thread runs the next step.
     */
    @Volatile
    private var lastStepTransaction: TransactionDto? = null

    /**
     * Only version and the two challenge parameter sets are compared. A response with the same
     * version and equal params counts as unchanged even if its status or actionUrl differ. A
     * change of split TFA state from awaiting_submit to submitted makes the params differ and
     * forces a new emission.
     */
    private fun areEqualTransactionsDto(lhs: TransactionDto, rhs: TransactionDto): Boolean {
        if (lhs.version != rhs.version) return false
        if (lhs.splitTfaChallengeParams != rhs.splitTfaChallengeParams) return false
        if (lhs.passportTfaChallengeParams != rhs.passportTfaChallengeParams) return false
        return true
    }

    override suspend fun invoke(
        dto: CheckTransactionResponseDto,
    ): PollingStep {
        val transactionDto = dto.transaction

        // Runs before the duplicate check, so the repository is refreshed on every poll. Null
        // operations reduce with an empty map.
        operationsRepository.reduce { getOperationsMap(transactionDto.operations ?: emptyList()) }

        // An unchanged transaction since the previous step needs no new state
        lastStepTransaction?.let {
            if (areEqualTransactionsDto(it, dto.transaction)) {
                return PollingStep.Retry
            }
        }

        // On the first step prevStatus is the string "null", since Kotlin's toString on a null
        // receiver returns that text.
        metrica.send(
            PaymentTransactionEvent.TransactionStatus(
                prevStatus = lastStepTransaction?.status.toString(),
                currentStatus = transactionDto.status,
                transactionId = transactionDto.transactionId.value
            )
        )
        // Stored before the status is mapped. The next response is therefore compared against this
        // one even if a requireNotNull below throws during this step.
        lastStepTransaction = transactionDto
        return when (transactionDto.status) {
            "NEW" -> {
                collector.emit(TransactionStateDto.Initial)
                PollingStep.Retry
            }

            "FINGERPRINTING" -> {
                // A missing actionUrl makes requireNotNull throw IllegalArgumentException out of
                // invoke instead of emitting.
                collector.emit(
                    TransactionStateDto.Fingerprinting(
                        url = requireNotNull(transactionDto.actionUrl)
                    )
                )
                PollingStep.Retry
            }

            "PENDING" -> {
                // Emits nothing, so collectors keep showing the previous state while polling
                // continues.
                PollingStep.Retry
            }

            "TFA_CHALLENGE" -> {
                val challengeParams = transactionDto.splitTfaChallengeParams

                challengeParams?.let {
                    // Only these two states emit a code challenge. Other states, or absent params,
                    // emit nothing and polling continues.
                    if (it.state == "submitted" ||
                        it.state == "awaiting_submit"
                    ) {
                        collector.emit(
                            TransactionStateDto.TfaCodeChallenge(
                                transactionId = transactionDto.transactionId,
                                phone = challengeParams.phone,
                                retryBudget = challengeParams.retryBudget,
                                submitBudget = challengeParams.submitBudget,
                                secondsToRetry = challengeParams.timeToRetry,
                            )
                        )
                    }
                }

                PollingStep.Retry
            }

            "PASSPORT_TFA_CHALLENGE" -> {
                val passportTfaChallengeParams = transactionDto.passportTfaChallengeParams

                passportTfaChallengeParams?.let {
                    // The passport states map onto the same TfaCodeChallenge state as split TFA,
                    // so collectors need not tell the two sources apart.
                    if (it.state == "tfa_challenge_code_waited" ||
                        it.state == "in_progress"
                    ) {
                        collector.emit(
                            TransactionStateDto.TfaCodeChallenge(
                                transactionId = transactionDto.transactionId,
                                phone = passportTfaChallengeParams.phone,
                                retryBudget = passportTfaChallengeParams.retryBudget,
                                submitBudget = passportTfaChallengeParams.submitBudget,
                                secondsToRetry = passportTfaChallengeParams.timeToRetry,
                            )
                        )
                    }
                }

                PollingStep.Retry
            }

            "AUTHORIZED" -> {
                // Authorized, confirmed and charged all emit the same Authorized state and stop
                // polling.
                collector.emit(TransactionStateDto.Authorized)
                PollingStep.Done
            }

            "CONFIRMED" -> {
                collector.emit(TransactionStateDto.Authorized)
                PollingStep.Done
            }

            "CHARGED" -> {
                collector.emit(TransactionStateDto.Authorized)
                PollingStep.Done
            }

            "FAILED",
            "REFUNDED",
            "PARTIALLY_REFUNDED",
            -> {
                // Failed and refunded statuses share one error mapping and all end polling.
                val transactionError = mapTransactionStateError(dto)
                collector.emit(TransactionStateDto.Error(transactionError))

                PollingStep.Done
            }

            "THREEDS_CHALLENGE" -> {
                collector.emit(
                    when (transactionDto.action) {
                        "SPLIT_IFRAME",
                            -> {
                            // The action URL gets four display query parameters appended:
                            // showErrorScreen=false, showHeader=false, layout=withPaddings and
                            // showChangePhone=false. Any existing query is kept.
                            with(Uri.parse(transactionDto.actionUrl).buildUpon()) {
                                appendQueryParameter("showErrorScreen", "false")
                                appendQueryParameter("showHeader", "false")
                                appendQueryParameter("layout", "withPaddings")
                                appendQueryParameter("showChangePhone", "false")
                                TransactionStateDto.ThreeDSChallenge(build().toString())
                            }
                        }

                        "AFS_CHALLENGE",
                            -> {
                            // Uses the anti-fraud challenge URL rather than actionUrl, and throws
                            // if it is absent.
                            TransactionStateDto.ThreeDSChallenge(
                                requireNotNull(transactionDto.afsChallengeParams?.url)
                            )
                        }

                        "SBP" -> TransactionStateDto.NewSbpTokenRequest(
                            qrUrl = requireNotNull(transactionDto.sbpParams?.qrUrl),
                            trustPurchaseToken = transactionDto.sbpParams?.trustPurchaseToken,
                        )

                        else -> {
                            // Any other action, including null, falls back to actionUrl as a 3-DS
                            // challenge page.
                            TransactionStateDto.ThreeDSChallenge(requireNotNull(transactionDto.actionUrl))
                        }
                    }
                )

                PollingStep.Retry
            }

            "CARD_CHALLENGE" -> {
                // The status alone is not enough: without a matching action nothing is emitted,
                // but polling still continues.
                if (transactionDto.action == "CARD_CHALLENGE") {
                    collector.emit(
                        TransactionStateDto.ThreeDSChallenge(
                            challengeUrl = requireNotNull(transactionDto.cardChallengeParams?.url)
                        )
                    )
                }

                PollingStep.Retry
            }

            "CARD_DATA_REQUESTED" -> {
                // TOKENIZE_CARD with null newCardDataParams emits nothing. Any other action emits
                // Loading.
                if (transactionDto.action == "TOKENIZE_CARD") {
                    transactionDto.newCardDataParams?.let {
                        collector.emit(
                            TransactionStateDto.AddNewCardChallenge(
                                isCardBindAvailable = it.isCardBindAvailable,
                                purchaseToken = it.purchaseToken,
                            )
                        )
                    }
                } else {
                    collector.emit(TransactionStateDto.Loading)
                }

                PollingStep.Retry
            }

            else -> {
                // Unknown statuses keep polling without emitting, although the metric for them has
                // already been sent.
                PollingStep.Retry
            }
        }
    }

    /**
     * A reason-code match wins first, then a code derived from the status, else Other. All three
     * results carry one Throwable with a fixed message.
     */
    private fun mapTransactionStateError(dto: CheckTransactionResponseDto): TransactionErrorDto {
        val throwable = Throwable(message = "failed transaction status")

        return TransactionErrorDto.ErrorReasonCode.Code.searchReasonCode(
            reasonCode = dto.transaction.reasonCode
        )?.let { code: TransactionErrorDto.ErrorReasonCode.Code ->
            TransactionErrorDto.ErrorReasonCode(
                throwable = throwable,
                errorReasonCode = code,
            )
        } ?: TransactionErrorDto.ErrorReasonCode.Code.getCodeFromStatus(
            status = dto.transaction.status
        )?.let { code: TransactionErrorDto.ErrorReasonCode.Code ->
            TransactionErrorDto.ErrorReasonCode(
                throwable = throwable,
                errorReasonCode = code,
            )
        } ?: TransactionErrorDto.Other(throwable)
    }

    private fun getOperationsMap(operations: List<OperationDto>): Map<OperationId, OperationStatus> {
        return buildMap<OperationId, OperationStatus> {
            operations.forEach {
                // A later operation with the same operationId overwrites an earlier one. A status
                // that OperationStatus.from cannot map becomes PENDING.
                put(
                    key = it.operationId,
                    value = OperationStatus.from(it.status) ?: OperationStatus.PENDING
                )
            }
        }
    }

    private companion object
}
