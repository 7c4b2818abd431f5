package com.yandex.pay.inapps.core.finances

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.core.finances.builders.toFinancialAmount
import com.yandex.pay.inapps.core.finances.exceptions.AmountException
import com.yandex.pay.inapps.core.finances.format.PriceFormatter
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * Class for manipulating amounts of money.
 *
 * It cannot be a negative number.
 * It is designed for calculations on money.
 */
@Serializable(with = FinancialAmountSerializer::class)
class FinancialAmount : Parcelable, java.io.Serializable {
    /**
     * Zero is the default, so the no-argument constructor and a missing parcel value both give an
     * empty amount.
     */
    internal var amount: BigDecimal = BigDecimal.ZERO
        private set

    constructor()

    /**
     * Constructor for [BigDecimal] amount.
     *
     * @param amount amount of money as BigDecimal value.
     *
     * @throws AmountException.NegativeAmount in case of negative [amount].
     */
    constructor(amount: BigDecimal) : this() {
        // Scale is kept as given, so "1.50" stays "1.50" in toString and in parcel or serialized
        // output.
        this.amount = amount
        // Zero is accepted; only values below zero throw.
        checkGreaterThanZero()
    }

    /**
     * Constructor for [String] amount.
     *
     * @param amount amount of money as String value.
     *
     * @throws AmountException.NegativeAmount in case of negative [amount].
     */
    constructor(amount: String) : this() {
        this.amount = BigDecimal(amount)
        checkGreaterThanZero()
    }


    /**
     * The arithmetic act of subtracting is not defined for negative amounts of money.
     * In this case returns null.
     *
     * @return null in case of subtraction resulting in negative amounts.
     * */
    fun minusOrNull(second: FinancialAmount): FinancialAmount? {
        return try {
            FinancialAmount(this.amount - second.amount)
        } catch (e: AmountException.NegativeAmount) {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is FinancialAmount) return false
        // compareTo ignores scale, so "1.0" and "1.00" are equal.
        return amount.compareTo(other.amount) == 0
    }

    override fun toString(): String {
        // BigDecimal.toString may use exponent form, such as "1E+3", which BigDecimal(String)
        // parses back to the same value.
        return amount.toString()
    }

    override fun hashCode(): Int {
        // Scale-independent, so that amounts equal by compareTo share a hash code
        return if (amount.signum() == 0) 0 else amount.stripTrailingZeros().hashCode()
    }

    /**
     * @return A human-readable object, formatted with the [currency] currency, the [locale] locale.
     */
    fun toFormatted(
        locale: Locale,
        currency: Currency,
        roundToWhole: Boolean = false,
    ): String {
        return PriceFormatter.format(
            currency = currency,
            locale = locale,
            value = amount,
            roundToWhole = roundToWhole,
        )
    }

    /**
     * @return A human-readable object, formatted with the [currencyCode] currency, the [locale] locale.
     */
    fun toFormatted(
        locale: Locale,
        currencyCode: String,
        roundToWhole: Boolean = false,
    ): String {
        // Currency.getInstance throws IllegalArgumentException for an unknown ISO 4217 code.
        return PriceFormatter.format(
            currency = Currency.getInstance(currencyCode),
            locale = locale,
            value = amount,
            roundToWhole = roundToWhole,
        )
    }

    /**
     * @return A human-readable object, formatted with the [currencyCode] currency, the [localeTag] locale.
     */
    fun toFormatted(
        localeTag: String,
        currencyCode: String,
        roundToWhole: Boolean = false,
    ): String {
        return PriceFormatter.format(
            currency = Currency.getInstance(currencyCode),
            locale = Locale.forLanguageTag(localeTag),
            value = amount,
            roundToWhole = roundToWhole,
        )
    }

    private fun checkGreaterThanZero() {
        if (amount < BigDecimal.ZERO) throw AmountException.NegativeAmount()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(dest, flags)
    }

    class Creator : Parcelable.Creator<FinancialAmount> {
        override fun createFromParcel(parcel: Parcel): FinancialAmount {
            return Companion.create(parcel)
        }

        override fun newArray(size: Int): Array<FinancialAmount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        val ZERO = FinancialAmount(BigDecimal.ZERO)

        /**
         * The field is needed for Parcelable implementation.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FinancialAmount> = Creator()

        /**
         * The method is needed for Parcelable implementation.
         */
        @Suppress("UNUSED_PARAMETER")
        fun FinancialAmount.write(parcel: Parcel, flags: Int) {
            // Stored as a string so the exact digits and scale survive the round trip through
            // create.
            parcel.writeString(amount.toString())
        }

        /**
         * The method is needed for Parcelable implementation.
         */
        fun create(parcel: Parcel): FinancialAmount {
            // A null string gives zero, but a malformed or negative string still throws.
            return parcel.readString()?.toFinancialAmount() ?: FinancialAmount(BigDecimal.ZERO)
        }
    }
}
