package com.yandex.pay.inapps.base.api

/**
 * ISO 3166-1 alpha-2 code of the merchant's country; parcelled by its name.
 */
enum class CountryCode {
    RU, BY, US, KZ, UA, AM, GE, AZ, KG, GB, SE, PL, IN, CZ, CA, BR, AU, UZ,
}
