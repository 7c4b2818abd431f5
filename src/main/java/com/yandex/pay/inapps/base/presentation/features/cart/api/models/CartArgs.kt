/*
 * Passes cart totals as a Parcelable. writeToParcel writes the total, the currency name, the item
 * count and then each item, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.api.models

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.core.finances.FinancialAmount

/**
 * View params, related with payment totals. Totals is a list
 * of [CartItem] (usually representing goods and coupons),
 * a correspondent [CurrencyCode] and total payment's amount.
 */
public data class CartArgs public constructor(
    val totalAmount: FinancialAmount,
    val currencyCode: CurrencyCode,
    val items: List<CartItem>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(totalAmount, flags)
        // The currency is stored by enum name and restored with valueOf, so writer and reader must
        // share the same enum constants.
        dest.writeString(currencyCode.name)
        // The count goes before the items so that List(size) on the reading side knows how many to
        // read; an empty cart writes just 0.
        dest.writeInt(items.size)
        items.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CartArgs> = object : Parcelable.Creator<CartArgs> {

            override fun createFromParcel(source: Parcel): CartArgs {
                return CartArgs(
                    totalAmount = source.readParcelable<FinancialAmount>(CartArgs::class.java.classLoader)!!,
                    currencyCode = CurrencyCode.valueOf(source.readString()!!),
                    items = List(source.readInt()) {
                        source.readParcelable<CartItem>(CartArgs::class.java.classLoader)!!
                    },
                )
            }

            override fun newArray(size: Int): Array<CartArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
