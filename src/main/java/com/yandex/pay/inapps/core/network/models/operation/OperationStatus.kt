package com.yandex.pay.inapps.core.network.models.operation

/**
 * Status of an operation inside a transaction (e.g. a submitted SMS code).
 */
enum class OperationStatus {
    PENDING,
    FINISHED,
    FAILED,
    SKIPPED;

    companion object {
        /**
         * The status named by the backend's string (case ignored), or null when it is unknown.
         */
        fun from(status: String): OperationStatus? =
            entries.firstOrNull { it.name.equals(status, ignoreCase = true) }
    }
}
