/*
 * Wraps one order id string so it can be parcelled and serialized. As a plain class, it compares
 * by reference.
 */
package com.yandex.pay.inapps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
public class OrderId(
    public val value: String,
) : Parcelable
