package com.yandex.pay.inapps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Names a payment session: one session is kept per key, and the key travels to the SDK's activity.
 */
@Parcelize
public data class PaymentSessionKey(
    public val value: String,
) : Parcelable
