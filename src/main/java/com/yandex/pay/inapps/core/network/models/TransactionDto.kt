/*
 * Holds a transaction record for kotlinx serialization, pairing three required fields with
 * optional challenge, action, reason and operation data that defaults to null when its key is
 * absent.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.operation.OperationDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names map to snake_case JSON keys through SerialName. Two properties share
 * TfaChallengeParams but read separate keys. Decoding without version, status or transaction_id
 * fails with a SerializationException.
 */
@Serializable
internal data class TransactionDto(
    val version: Int,
    val status: String,

    @SerialName("transaction_id")
    val transactionId: TransactionId,

    @SerialName("afs_challenge_params")
    val afsChallengeParams: AfsChallengeParams? = null,

    val action: String? = null,

    @SerialName("action_url")
    val actionUrl: String? = null,

    @SerialName("reason_code")
    val reasonCode: String? = null,

    @SerialName("sbp_params")
    val sbpParams: NewSbpTokenParams? = null,

    @SerialName("passport_tfa_params")
    val passportTfaChallengeParams: TfaChallengeParams? = null,

    @SerialName("split_tfa_params")
    val splitTfaChallengeParams: TfaChallengeParams? = null,

    @SerialName("card_challenge_params")
    val cardChallengeParams: CardChallengeParams? = null,

    val operations: List<OperationDto>? = null,

    @SerialName("card_data_request_params")
    val newCardDataParams: NewCardDataChallengeParams? = null
)
