/*
 * Flattens a cart of products into a Parcel and rebuilds it, writing the item count first and then
 * each product in list order so the reader knows how many to read back.
 */
package com.yandex.pay.inapps.base.api.bolt

import android.os.Parcel
import android.os.Parcelable

class PaymentCart(
    private val items: List<Product>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCart> {
        override fun createFromParcel(parcel: Parcel): PaymentCart {
            // The count must be the size written first; for an empty cart it is 0 and the loop
            // reads nothing.
            val itemsCount = parcel.readInt()
            val items = ArrayList<Product>(itemsCount)
            repeat(itemsCount) {
                items.add(Product.createFromParcel(parcel))
            }
            return PaymentCart(items)
        }

        override fun newArray(size: Int): Array<PaymentCart?> {
            return arrayOfNulls(size)
        }
    }
}
