package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The merchant's id as the SDK's config carries it.
 */
@Parcelize
class MerchantId(val value: String) : Parcelable
