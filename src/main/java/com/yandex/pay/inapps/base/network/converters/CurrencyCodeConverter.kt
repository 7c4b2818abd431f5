/*
 * Translates the network currency enum into the public API CurrencyCode, with each DTO constant
 * mapped to the constant of the same name.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.core.network.models.api.CurrencyCodeDto
import javax.inject.Inject

internal class CurrencyCodeConverter @Inject constructor() {

    fun reverse(from: CurrencyCodeDto): CurrencyCode {
        // The when expression has no else branch, so the compiler requires it to cover every
        // CurrencyCodeDto constant. Adding a constant to the DTO therefore stops compilation until
        // a branch is added here. For example, CurrencyCodeDto.KZT becomes CurrencyCode.KZT.
        return when (from) {
            CurrencyCodeDto.RUB -> CurrencyCode.RUB
            CurrencyCodeDto.BYN -> CurrencyCode.BYN
            CurrencyCodeDto.USD -> CurrencyCode.USD
            CurrencyCodeDto.EUR -> CurrencyCode.EUR
            CurrencyCodeDto.KZT -> CurrencyCode.KZT
            CurrencyCodeDto.UAH -> CurrencyCode.UAH
            CurrencyCodeDto.AMD -> CurrencyCode.AMD
            CurrencyCodeDto.GEL -> CurrencyCode.GEL
            CurrencyCodeDto.AZN -> CurrencyCode.AZN
            CurrencyCodeDto.KGS -> CurrencyCode.KGS
            CurrencyCodeDto.GBP -> CurrencyCode.GBP
            CurrencyCodeDto.SEK -> CurrencyCode.SEK
            CurrencyCodeDto.PLN -> CurrencyCode.PLN
            CurrencyCodeDto.INR -> CurrencyCode.INR
            CurrencyCodeDto.CZK -> CurrencyCode.CZK
            CurrencyCodeDto.CAD -> CurrencyCode.CAD
            CurrencyCodeDto.BRL -> CurrencyCode.BRL
            CurrencyCodeDto.AUD -> CurrencyCode.AUD
            CurrencyCodeDto.UZS -> CurrencyCode.UZS
        }
    }
}
