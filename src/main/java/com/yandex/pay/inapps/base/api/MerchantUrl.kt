package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The merchant's site as the SDK's config carries it.
 */
@Parcelize
class MerchantUrl(val value: String) : Parcelable
