/*
 * Bundles an order, its allowed payment methods, optional required fields and the currency and
 * country codes into one Parcelable. Both sides walk the fields in the same order: the order, a
 * counted list of PaymentMethod entries that each write their nested data, a 0/1 presence marker,
 * then both codes as enum names. A change on one side must be mirrored on the other, or later
 * fields are read at the wrong offsets.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable

import com.yandex.pay.inapps.base.api.CountryCode
import com.yandex.pay.inapps.base.api.CurrencyCode

public class TokenData(
    private val order: Order,
    private val paymentMethods: List<PaymentMethod>,
    private val requiredFields: RequiredFields?,
    private val currencyCode: CurrencyCode,
    private val countryCode: CountryCode,
) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        order.writeToParcel(out, flags)

        run { val list = paymentMethods; out.writeInt(list.size); for (v in list) { v.writeToParcel(out, flags) } }

        // A leading 0/1 marks whether the optional required fields follow
        run { val v = requiredFields; if (v == null) { out.writeInt(0) } else { out.writeInt(1); v.writeToParcel(out, flags) } }

        out.writeString(currencyCode.name)
        out.writeString(countryCode.name)
    }

    public class Creator : Parcelable.Creator<TokenData> {
        public override fun createFromParcel(parcel: Parcel): TokenData {
            // A zero marker yields null and reads nothing more. For example, one method and no
            // required fields is read as order, 1, method data, 0, then the two names.
            return TokenData(
                order = Order.CREATOR.createFromParcel(parcel),
                paymentMethods = parcel.readInt().let { size -> ArrayList<PaymentMethod>(size).apply { repeat(size) { add(PaymentMethod.CREATOR.createFromParcel(parcel)) } } },
                requiredFields = if (parcel.readInt() == 0) null else RequiredFields.CREATOR.createFromParcel(parcel),
                currencyCode = CurrencyCode.valueOf(parcel.readString()!!),
                countryCode = CountryCode.valueOf(parcel.readString()!!),
            )
        }

        public override fun newArray(size: Int): Array<TokenData?> {
            return arrayOfNulls<TokenData>(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TokenData> = Creator()
    }
}
