/*
 * Wraps a token string so it can pass through a Parcel or kotlinx serialization, be compared by
 * value and be printed as the bare string.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
public class PaymentToken(
    private val value: String,
) : Parcelable {

    /**
     * Returns the raw value, so logging or string templates show the whole token text.
     */
    override fun toString(): String {
        return value
    }

    /**
     * equals and hashCode both use only value, which keeps their contract intact for sets and map
     * keys.
     */
    override fun equals(other: Any?): Boolean {
        return other is PaymentToken && (value == other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    public class Creator : Parcelable.Creator<PaymentToken> {
        public override fun createFromParcel(parcel: Parcel): PaymentToken {
            return PaymentToken(
                value = parcel.readString()!!,
            )
        }

        public override fun newArray(size: Int): Array<PaymentToken?> {
            return arrayOfNulls<PaymentToken>(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentToken> = Creator()
    }
}
