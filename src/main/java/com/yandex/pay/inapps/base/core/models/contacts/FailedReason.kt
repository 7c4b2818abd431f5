package com.yandex.pay.inapps.base.core.models.contacts

/**
 * Why a contact field failed validation: it is missing, or it is not a valid value.
 */
internal enum class FailedReason {
    EMPTY,
    INVALID,
}
