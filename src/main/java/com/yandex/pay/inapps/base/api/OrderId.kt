/*
 * Wraps an order identifier string for both Parcel transfer and kotlinx serialization.
 */
package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class OrderId(val value: String) : Parcelable
