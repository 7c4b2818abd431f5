/*
 * Groups five banner values, each nullable; as a data class, its equality and copy cover all five,
 * private ones included.
 */
package com.yandex.pay.inapps.data.remoteconfig.model

import com.yandex.pay.inapps.core.finances.FinancialAmount

internal data class BannerData(
    private val bannerTrialPeriod: Long?,
    private val bannerPlusPrice: FinancialAmount?,
    private val bannerBonusPoints: Long?,
    private val bannerWithoutCardCashback: String?,
    private val bannerOtherCashback: String?
) {
}
