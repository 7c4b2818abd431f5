package com.yandex.pay.inapps.base.core.models.contacts

/**
 * Something that carries the result of validating its fields.
 */
internal interface Validated {
    val validationStatus: ValidationStatus
}
