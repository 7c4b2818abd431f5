/*
 * Extension that turns a nullable logo item DTO into a BankLogoItem. It returns null for null
 * input and copies only the light field.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.cards.BankLogoItem
import com.yandex.pay.inapps.core.network.models.BankLogoItemDto

internal fun BankLogoItemDto?.toDomain(): BankLogoItem? {
    if (this == null) return null

    return BankLogoItem(
        light = this.light
    )
}
