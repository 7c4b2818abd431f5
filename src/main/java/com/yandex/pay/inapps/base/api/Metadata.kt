/*
 * Wraps a metadata string so it can travel in Parcels and through kotlinx serialization.
 */
package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class Metadata(val value: String) : Parcelable
