/*
 * Parcels one flag that tells whether a billing email is required.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable

public class RequiredBillingContact(
    private val email: Boolean,
) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as 1 for true and 0 for false. The reader maps any non-zero Int back to true, so
        // a stray 2 would still read as true.
        out.writeInt(if (email) 1 else 0)
    }

    public class Creator : Parcelable.Creator<RequiredBillingContact> {
        public override fun createFromParcel(parcel: Parcel): RequiredBillingContact {
            return RequiredBillingContact(
                email = parcel.readInt() != 0,
            )
        }

        public override fun newArray(size: Int): Array<RequiredBillingContact?> {
            return arrayOfNulls<RequiredBillingContact>(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RequiredBillingContact> = Creator()
    }
}
