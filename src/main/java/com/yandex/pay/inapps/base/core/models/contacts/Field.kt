package com.yandex.pay.inapps.base.core.models.contacts

/**
 * A contact field an order may require.
 */
internal enum class Field {
    EMAIL,
    PHONE,
}
