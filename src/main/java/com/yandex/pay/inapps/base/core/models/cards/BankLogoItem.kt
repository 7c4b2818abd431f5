/*
 * Wraps one logo variant as a nullable string called light.
 */
package com.yandex.pay.inapps.base.core.models.cards

data class BankLogoItem(
    val light: String?,
)
