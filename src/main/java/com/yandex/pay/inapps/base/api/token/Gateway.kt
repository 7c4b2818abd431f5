/*
 * Wraps a gateway string in an inline value class that kotlinx.serialization can serialize and
 * that parcels as one string.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Gateway(
    private val value: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gateway> {
        override fun createFromParcel(parcel: Parcel): Gateway {
            // The assertion holds because writeToParcel always writes the non-null wrapped string.
            return Gateway(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Gateway?> = arrayOfNulls(size)
    }
}
