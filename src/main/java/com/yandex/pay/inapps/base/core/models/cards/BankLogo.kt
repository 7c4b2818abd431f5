/*
 * Holds two optional logo variants, short and circle, for a bank.
 */
package com.yandex.pay.inapps.base.core.models.cards

data class BankLogo(
    val shortLogo: BankLogoItem?,
    val circleLogo: BankLogoItem?,
)
