package com.yandex.pay.inapps.base.api

/**
 * ISO 4217 code of an order's currency; parcelled and formatted by its name.
 */
enum class CurrencyCode {
    RUB, BYN, USD, EUR, KZT, UAH, AMD, GEL, AZN, KGS, GBP, SEK, PLN, INR, CZK, CAD, BRL, AUD, UZS,
}
