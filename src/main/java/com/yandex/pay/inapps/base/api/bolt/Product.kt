/*
 * Parcels a cart product as its id, an optional total and a quantity, in that order, and
 * createFromParcel reads the same fields in the same order.
 */
package com.yandex.pay.inapps.base.api.bolt

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.core.finances.FinancialAmount

class Product(
    private val id: String,
    private val total: FinancialAmount?,
    private val quantity: Quantity
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeParcelable stores the total's class name with its data and handles null, so reading
        // needs the class loader passed below and may yield null.
        parcel.writeParcelable(total, flags)
        quantity.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                id = parcel.readString()!!,
                total = parcel.readParcelable(Product::class.java.classLoader),
                quantity = Quantity.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
