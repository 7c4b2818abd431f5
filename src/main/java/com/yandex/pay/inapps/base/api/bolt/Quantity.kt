/*
 * Wraps a product count held as text and parcels it as a single string, which createFromParcel
 * reads back unchanged.
 */
package com.yandex.pay.inapps.base.api.bolt

import android.os.Parcel
import android.os.Parcelable

class Quantity(
    val count: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Quantity> {
        /**
         * The assertion holds because writeToParcel always writes the non-null count.
         */
        override fun createFromParcel(parcel: Parcel): Quantity {
            return Quantity(
                count = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Quantity?> {
            return arrayOfNulls(size)
        }
    }
}
