package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.core.network.models.BankLogoDto
import javax.inject.Inject

internal class BankLogosConverter @Inject constructor() {
    /**
     * Each logo converts on its own, and a missing logo becomes null.
     */
    fun convert(from: BankLogoDto): BankLogo = BankLogo(
        shortLogo = from.shortLogo.toDomain(),
        circleLogo = from.circleLogo.toDomain()
    )
}
