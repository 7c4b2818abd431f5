/*
 * Wraps a gateway merchant identifier string in an inline value class that kotlinx.serialization
 * can serialize, and parcels it as a single string that createFromParcel reads back unchanged.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class GatewayMerchantId(
    private val value: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GatewayMerchantId> {
        override fun createFromParcel(parcel: Parcel): GatewayMerchantId {
            return GatewayMerchantId(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GatewayMerchantId?> = arrayOfNulls(size)
    }
}
