/*
 * Parcels a line-item quantity as an integer count followed by an optional label string.
 * createFromParcel reads them back in that order, and a null label comes back as null from
 * readString.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable

class OrderItemQuantity(
    private val count: Int,
    private val label: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItemQuantity> {
        override fun createFromParcel(parcel: Parcel): OrderItemQuantity {
            return OrderItemQuantity(
                count = parcel.readInt(),
                label = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderItemQuantity?> {
            return arrayOfNulls(size)
        }
    }
}
