package com.yandex.pay.inapps.core.network.models.api

import kotlinx.serialization.Serializable

/**
 * ISO 4217 code of the order's currency, serialized under its name.
 */
@Serializable
internal enum class CurrencyCodeDto {
    RUB, BYN, USD, EUR, KZT, UAH, AMD, GEL, AZN, KGS, GBP, SEK, PLN, INR, CZK, CAD, BRL, AUD, UZS,
}
