/*
 * Holds the response to a Tfa code challenge, which carries only the operation id read from the
 * operation_id key.
 */
package com.yandex.pay.inapps.core.network.models.tfacodechallenge

import com.yandex.pay.inapps.core.network.models.operation.OperationId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class TfaCodeChallengeResponseDto(
    @SerialName("operation_id")
    val operationId: OperationId,
)
