/*
 * Groups a merchant's id, name and optional URL for passing through Android Parcels.
 */
package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantData(
    val id: MerchantId,
    val name: MerchantName,
    val url: MerchantUrl?,
) : Parcelable
