/*
 * Turns the optional bank-flags DTO into YaBankData with no null flags: any missing flag, or a
 * missing DTO, reads as false.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.cards.YaBankData
import com.yandex.pay.inapps.core.network.models.YaBankDto
import javax.inject.Inject

internal class YaBankConverter @Inject constructor() {

    fun reverse(dto: YaBankDto?): YaBankData {
        // A null DTO and a DTO whose five flags are all null give the same all-false result. For
        // example, isPlus=true with the rest null gives only isPlus true.
        return if (dto == null) {
            getDefaultData()
        } else {
            with(dto) {
                YaBankData(
                    isYaBank = isYaBank ?: false,
                    isSplit = isSplit ?: false,
                    isPlus = isPlus ?: false,
                    isOwner = isOwner ?: false,
                    isPro = isPro ?: false
                )
            }
        }
    }

    private fun getDefaultData() = YaBankData(
        isYaBank = false,
        isSplit = false,
        isPlus = false,
        isOwner = false,
        isPro = false
    )
}
