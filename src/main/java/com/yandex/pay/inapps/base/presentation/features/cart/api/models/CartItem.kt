/*
 * Models the lines of a cart as a closed set of four kinds (goods, coupon, discount and shipping),
 * each handing its amount, currency and a fixed sortIndex up to the shared base. Only Item
 * supplies a quantity. Every subclass writes its own fields to a Parcel and reads them back
 * through its own CREATOR in the same order. The base fields are not written; they are rebuilt by
 * passing the values read back to the subclass constructor.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.api.models

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.base.api.bolt.Quantity
import com.yandex.pay.inapps.core.finances.FinancialAmount

/**
 * Set of item variants, suitable to represent current payment totals.
 */
public sealed class CartItem(
    val amount: FinancialAmount,
    val currencyCode: CurrencyCode,
    internal val sortIndex: Int,
    val quantity: Quantity? = null,
    private val description: String? = null,
) : Parcelable {

    /**
     * Represents a Goods item.
     *
     * @param name - [String] represents a name of the item to display in UI.
     * @param itemAmount - A unit item price.
     * @param itemCurrencyCode - Currency of the amount.
     * @param itemQuantity - quantity of products at the checkout.
     */
    public class Item(
        public val name: String,
        private val itemAmount: FinancialAmount,
        private val itemCurrencyCode: CurrencyCode,
        private val itemQuantity: Quantity
    ) : CartItem(
        amount = itemAmount,
        currencyCode = itemCurrencyCode,
        sortIndex = SORT_INDEX_BASE,
        quantity = itemQuantity
    ) {

        override fun describeContents(): Int = 0

        /**
         * Writes name, amount, currency name and quantity in this order, and createFromParcel must
         * read them in the same order. Quantity is written inline through its own writeToParcel
         * rather than writeParcelable, so no class name precedes it in the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeParcelable(itemAmount, flags)
            dest.writeString(itemCurrencyCode.name)
            itemQuantity.writeToParcel(dest, flags)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
                override fun createFromParcel(source: Parcel): Item {
                    // Quantity is read with Quantity.CREATOR directly because it was written
                    // inline. The !! calls throw on a parcel that lacks the name or the currency.
                    return Item(
                        name = source.readString()!!,
                        itemAmount = source.readParcelable<FinancialAmount>(Item::class.java.classLoader)!!,
                        itemCurrencyCode = CurrencyCode.valueOf(source.readString()!!),
                        itemQuantity = Quantity.CREATOR.createFromParcel(source),
                    )
                }

                // The framework uses this to allocate typed arrays, and every entry starts as
                // null.
                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Represents a Coupon item.
     *
     * @param name - [String] represents a name of the item to display in UI.
     * @param couponAmount - A unit item price.
     * @param couponCurrencyCode - Currency of the amount.
     */
    public class Coupon(
        public val name: String?,
        private val couponAmount: FinancialAmount,
        private val couponCurrencyCode: CurrencyCode,
    ) : CartItem(
        amount = couponAmount,
        currencyCode = couponCurrencyCode,
        sortIndex = SORT_INDEX_BASE + 1
    ) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A Coupon's name may be null. writeString accepts null and readString returns it,
            // which is why createFromParcel reads the name without !!, unlike Item.
            dest.writeString(name)
            dest.writeParcelable(couponAmount, flags)
            dest.writeString(couponCurrencyCode.name)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
                override fun createFromParcel(source: Parcel): Coupon {
                    return Coupon(
                        name = source.readString(),
                        couponAmount = source.readParcelable<FinancialAmount>(Coupon::class.java.classLoader)!!,
                        couponCurrencyCode = CurrencyCode.valueOf(source.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<Coupon?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Represents a Discount item.
     *
     * @param name - [String] represents a name of the item to display in UI.
     * @param discountAmount - A unit item price.
     * @param discountCurrencyCode - Currency of the amount.
     */
    public class Discount(
        public val name: String?,
        private val discountAmount: FinancialAmount,
        private val discountCurrencyCode: CurrencyCode,
    ) : CartItem(
        amount = discountAmount,
        currencyCode = discountCurrencyCode,
        sortIndex = SORT_INDEX_BASE + 2
    ) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Uses the same layout as Coupon: optional name, amount, then currency name. Discount
            // differs only in its sortIndex of 2.
            dest.writeString(name)
            dest.writeParcelable(discountAmount, flags)
            dest.writeString(discountCurrencyCode.name)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {
                override fun createFromParcel(source: Parcel): Discount {
                    return Discount(
                        name = source.readString(),
                        discountAmount = source.readParcelable<FinancialAmount>(Discount::class.java.classLoader)!!,
                        discountCurrencyCode = CurrencyCode.valueOf(source.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<Discount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Represents a Shipping item.
     *
     * @param shippingAmount - A unit item price.
     * @param shippingCurrencyCode - Currency of the amount.
     */
    public class Shipping(
        private val shippingAmount: FinancialAmount,
        private val shippingCurrencyCode: CurrencyCode,
    ) : CartItem(
        amount = shippingAmount,
        currencyCode = shippingCurrencyCode,
        sortIndex = SORT_INDEX_BASE + 3
    ) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Shipping has no name, so its parcel holds only the amount and the currency name.
            dest.writeParcelable(shippingAmount, flags)
            dest.writeString(shippingCurrencyCode.name)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Shipping> = object : Parcelable.Creator<Shipping> {
                override fun createFromParcel(source: Parcel): Shipping {
                    // Reads the amount and then the currency, matching writeToParcel. The Shipping
                    // classloader lets readParcelable resolve FinancialAmount.
                    return Shipping (
                        shippingAmount = source.readParcelable<FinancialAmount>(Shipping::class.java.classLoader)!!,
                        shippingCurrencyCode = CurrencyCode.valueOf(source.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<Shipping?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Offsets from this base give each kind a fixed sortIndex: Item 0, Coupon 1, Discount 2 and
     * Shipping 3. Because it sits inside CartItem, this private companion is still visible to the
     * nested subclasses.
     */
    private companion object {

        const val SORT_INDEX_BASE = 0
    }
}
