/*
 * Groups the required fields, here only the billing contact, and parcels them by delegating to
 * RequiredBillingContact without writing a header of its own.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable

public class RequiredFields(
    private val billingContact: RequiredBillingContact,
) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // No size or marker is written here, so createFromParcel must read the nested contact
        // directly at the same position.
        billingContact.writeToParcel(out, flags)
    }

    public class Creator : Parcelable.Creator<RequiredFields> {
        public override fun createFromParcel(parcel: Parcel): RequiredFields {
            return RequiredFields(
                billingContact = RequiredBillingContact.CREATOR.createFromParcel(parcel),
            )
        }

        public override fun newArray(size: Int): Array<RequiredFields?> {
            return arrayOfNulls<RequiredFields>(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RequiredFields> = Creator()
    }
}
