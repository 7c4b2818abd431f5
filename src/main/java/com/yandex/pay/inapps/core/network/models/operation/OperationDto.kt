/*
 * Holds an operation's id, read from the JSON key operation_id, and its status as a raw string.
 */
package com.yandex.pay.inapps.core.network.models.operation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OperationDto(
    @SerialName("operation_id")
    val operationId: OperationId,
    val status: String,
)
