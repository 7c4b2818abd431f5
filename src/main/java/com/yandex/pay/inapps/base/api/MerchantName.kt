package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The merchant's name as the SDK's config carries it.
 */
@Parcelize
class MerchantName(val value: String) : Parcelable
