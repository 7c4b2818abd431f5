/*
 * Holds the data for a successful payment result as a tree of Parcelable value classes, and builds
 * it from two sources: a payment-details success response and transaction data. The top-level
 * class owns nested classes for the cart, cart items, cashback, Plus subscription info, the split
 * plan and its payments, card, SBP token, bank logo, bank flags, bank name and meta info, each
 * with explicit equals, hashCode, toString and a CREATOR. Writing walks the tree depth first: each
 * writeToParcel passes its children their turn in a fixed order, and each createFromParcel reads
 * the same fields back in that same order, so the two sides must always change together. Nullable
 * nested objects and nullable Booleans are prefixed by an int presence flag, while nullable
 * library Parcelables rely on writeParcelable's own null handling. Private helpers at the end
 * convert domain lists, logos and bank flags into the nested types.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.base.core.models.cards.CardNetwork
import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.base.core.models.cards.YaBankData
import com.yandex.pay.inapps.base.core.models.renderdetails.CartItem
import com.yandex.pay.inapps.base.core.models.renderdetails.Discount
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.domain.usecases.paymentdetails.SuccessPaymentDetailsResponse
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.feature.splitview.model.SplitPayment
import com.yandex.pay.inapps.feature.splitview.model.SplitStatus
import java.util.Date

/**
 * Only orderId, currencyCode, cart, userCard, metaInfo and metadata are public; the other fields
 * are private and reach the outside only through parcelling, equals, hashCode and toString. The
 * Success mapper leaves cashback, splitDiscount, splitPlan and isToggleEnable at their null
 * defaults, while the transaction mapper fills them.
 */
internal class PaymentResultSuccessData(
    val orderId: OrderId,
    val currencyCode: CurrencyCode,
    private val merchantName: String,
    val cart: Cart,
    private val isPrepayment: Boolean,
    private val cashback: Cashback? = null,
    private val splitDiscount: FinancialAmount? = null,
    private val splitPlan: SplitPlan? = null,
    private val isToggleEnable: Boolean? = null,
    val userCard: UserCard? = null,
    private val userSbpToken: UserSbpToken? = null,
    val metaInfo: MetaInfo,
    val metadata: Metadata?
) : Parcelable {
    /**
     * Writes fields in declaration order, and the companion's createFromParcel reads them back in
     * exactly this sequence. Adding, removing or reordering a write without the matching read
     * shifts every later field and corrupts decoding. Example: with no optional parts, the stream
     * after the cart is the isPrepayment int, 0 for cashback, a null marker for splitDiscount,
     * then 0, 0, 0, 0 for splitPlan, isToggleEnable, userCard and userSbpToken, then metaInfo and
     * metadata.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(orderId, flags)
        // The currency travels by enum name and is restored with CurrencyCode.valueOf, which
        // throws IllegalArgumentException for a name it does not know.
        out.writeString(currencyCode.name)
        out.writeString(merchantName)
        // The cart is embedded inline with no presence flag or class name, because the field is
        // non-null and the reader calls Cart.CREATOR directly.
        cart.writeToParcel(out, flags)
        out.writeInt(if (isPrepayment) 1 else 0)
        // Presence flag: 0 means null and nothing follows, and 1 means the nested object's own
        // fields follow. The reader checks this int before it calls the nested CREATOR.
        if (cashback == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cashback.writeToParcel(out, flags)
        }
        // writeParcelable records the class name, or a null marker when splitDiscount is null. No
        // separate flag is needed, and readParcelable returns null on the other side.
        out.writeParcelable(splitDiscount, flags)
        if (splitPlan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            splitPlan.writeToParcel(out, flags)
        }
        // A nullable Boolean takes up to two ints: null gives 0, true gives 1, 1, and false gives
        // 1, 0. This keeps all three states distinct on read.
        if (isToggleEnable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isToggleEnable) 1 else 0)
        }
        if (userCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userCard.writeToParcel(out, flags)
        }
        if (userSbpToken == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userSbpToken.writeToParcel(out, flags)
        }
        // metaInfo is non-null and goes inline with no flag, while metadata goes through
        // writeParcelable and may be null.
        metaInfo.writeToParcel(out, flags)
        out.writeParcelable(metadata, flags)
    }

    /**
     * Returning 0 declares that the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Value equality over all thirteen constructor fields, private ones included. Nested objects
     * and lists compare through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentResultSuccessData) return false

        if (orderId != other.orderId) return false
        if (currencyCode != other.currencyCode) return false
        if (merchantName != other.merchantName) return false
        if (cart != other.cart) return false
        if (isPrepayment != other.isPrepayment) return false
        if (cashback != other.cashback) return false
        if (splitDiscount != other.splitDiscount) return false
        if (splitPlan != other.splitPlan) return false
        if (isToggleEnable != other.isToggleEnable) return false
        if (userCard != other.userCard) return false
        if (userSbpToken != other.userSbpToken) return false
        if (metaInfo != other.metaInfo) return false
        if (metadata != other.metadata) return false

        return true
    }

    /**
     * Folds every field in the same order as equals, multiplying by 31 at each step, with nulls
     * counting as 0 and booleans as 1 or 0. Objects that are equal therefore get equal hashes. Int
     * overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + merchantName.hashCode()
        result = 31 * result + cart.hashCode()
        result = 31 * result + (if (isPrepayment) 1 else 0)
        result = 31 * result + (cashback?.hashCode() ?: 0)
        result = 31 * result + (splitDiscount?.hashCode() ?: 0)
        result = 31 * result + (splitPlan?.hashCode() ?: 0)
        result = 31 * result + (isToggleEnable?.hashCode() ?: 0)
        result = 31 * result + (userCard?.hashCode() ?: 0)
        result = 31 * result + (userSbpToken?.hashCode() ?: 0)
        result = 31 * result + metaInfo.hashCode()
        result = 31 * result + (metadata?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, private ones included, and relies on each nested class's toString for
     * the nested parts.
     */
    override fun toString(): String {
        return "PaymentResultSuccessData(" +
                "orderId=$orderId, " +
                "currencyCode=$currencyCode, " +
                "merchantName=$merchantName," +
                " cart=$cart, " +
                "isPrepayment=$isPrepayment, " +
                "cashback=$cashback, " +
                "splitDiscount=$splitDiscount, " +
                "splitPlan=$splitPlan, " +
                "isToggleEnable=$isToggleEnable, " +
                "userCard=$userCard, " +
                "userSbpToken=$userSbpToken, " +
                "metaInfo=$metaInfo, " +
                "metadata=$metadata" +
                ")"
    }

    /**
     * Inside this class, CartItem resolves to the nested PaymentResultSuccessData.CartItem, not
     * the imported model type. A null discounts list stays distinct from an empty one, and total
     * is the only public field.
     */
    class Cart(
        private val items: List<CartItem>,
        private val discounts: List<FinancialAmount>?,
        val total: FinancialAmount,
    ) : Parcelable {
        /**
         * Lists compare element by element through CartItem.equals, so the same items in a
         * different order are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cart) return false

            if (items != other.items) return false
            if (discounts != other.discounts) return false
            if (total != other.total) return false

            return true
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + (discounts?.hashCode() ?: 0)
            result = 31 * result + total.hashCode()
            return result
        }

        override fun toString(): String {
            return "Cart(items=$items, discounts=$discounts, total=$total)"
        }

        /**
         * Layout: the item count, each item inline, a 0/1 flag for discounts, then (if present)
         * their count and each amount through writeParcelable, then total. Example: two items and
         * discounts = null write 2, item one, item two, 0, total. An empty discounts list writes
         * 1, 0 instead, so empty and null come back as different values.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }

            if (discounts == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(discounts.size)
                discounts.forEach { out.writeParcelable(it, flags) }
            }

            out.writeParcelable(total, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Cart> {
                // Reads mirror the write order. A count of 0 gives the empty range 1..0, so map
                // yields an empty list. A count of 3 reads three CartItems back to back from the
                // current position.
                override fun createFromParcel(parcel: Parcel): Cart {
                    return Cart(
                        items = (1..parcel.readInt()).map {
                            CartItem.CREATOR.createFromParcel(parcel)
                        },
                        discounts = if (parcel.readInt() == 0) {
                            null
                        } else {
                            (1..parcel.readInt()).map {
                                // Each discount must decode to a non-null FinancialAmount. The !!
                                // throws NullPointerException if the stream holds a null marker at
                                // this point, and the same holds for total below.
                                parcel.readParcelable<FinancialAmount>(Cart::class.java.classLoader)!!
                            }
                        },
                        total = parcel.readParcelable(Cart::class.java.classLoader)!!,
                    )
                }

                override fun newArray(size: Int): Array<Cart?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A line item with a nullable title and total. count is kept as a String, filled from the
     * domain quantity's count in toCartItems.
     */
    class CartItem(
        private val title: String?,
        private val productId: String,
        private val total: FinancialAmount?,
        private val count: String,
    ) : Parcelable {
        /**
         * writeString and writeParcelable both accept null, so the nullable title and total need
         * no presence flag. The read side must call readString and readParcelable in this same
         * order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(productId)
            out.writeParcelable(total, flags)
            out.writeString(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CartItem) return false

            if (title != other.title) return false
            if (productId != other.productId) return false
            if (total != other.total) return false
            if (count != other.count) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + productId.hashCode()
            result = 31 * result + (total?.hashCode() ?: 0)
            result = 31 * result + count.hashCode()
            return result
        }

        override fun toString(): String {
            return "CartItem(" +
                    "title=$title, " +
                    "productId=$productId, " +
                    "total=$total, " +
                    "count=$count" +
                    ")"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CartItem> {
                // productId and count were written from non-null fields, so the !! assertions hold
                // for parcels that writeToParcel produced. title and total come back as null when
                // they were written as null.
                override fun createFromParcel(parcel: Parcel): CartItem {
                    return CartItem(
                        title = parcel.readString(),
                        productId = parcel.readString()!!,
                        total = parcel.readParcelable(CartItem::class.java.classLoader),
                        count = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<CartItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * amount is nullable but isPlusUser is always present, so the subscription info is written
     * inline with no flag.
     */
    class Cashback(
        private val amount: String?,
        private val isPlusUser: PlusUserSubscribeInfo,
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(amount)
            isPlusUser.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cashback) return false

            if (amount != other.amount) return false
            if (isPlusUser != other.isPlusUser) return false

            return true
        }

        override fun hashCode(): Int {
            var result = amount?.hashCode() ?: 0
            result = 31 * result + isPlusUser.hashCode()
            return result
        }

        override fun toString(): String {
            return "Cashback(amount=$amount, isPlusUser=$isPlusUser)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Cashback> {
                override fun createFromParcel(parcel: Parcel): Cashback {
                    return Cashback(
                        amount = parcel.readString(),
                        isPlusUser = PlusUserSubscribeInfo.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Cashback?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two independent nullable flags. equals and hashCode treat null as a third state, distinct
     * from false.
     */
    class PlusUserSubscribeInfo(
        private val hasPlus: Boolean?,
        private val trialAccepted: Boolean?,
    ) : Parcelable {
        /**
         * Each flag uses the 0, or 1 plus value, scheme. Example: hasPlus = null and trialAccepted
         * = true write 0, 1, 1. Reading takes 0 as null for hasPlus, then 1 as present and the
         * next 1 as true.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (hasPlus == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (hasPlus) 1 else 0)
            }
            if (trialAccepted == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (trialAccepted) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlusUserSubscribeInfo) return false

            if (hasPlus != other.hasPlus) return false
            if (trialAccepted != other.trialAccepted) return false

            return true
        }

        override fun hashCode(): Int {
            var result = hasPlus?.hashCode() ?: 0
            result = 31 * result + (trialAccepted?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PlusUserSubscribeInfo(hasPlus=$hasPlus, trialAccepted=$trialAccepted)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PlusUserSubscribeInfo> {
                // Kotlin evaluates named arguments in the order they appear at the call, so the
                // reads for hasPlus happen before those for trialAccepted. Swapping the two lines
                // would mix up the flags.
                override fun createFromParcel(parcel: Parcel): PlusUserSubscribeInfo {
                    return PlusUserSubscribeInfo(
                        hasPlus = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        trialAccepted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<PlusUserSubscribeInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A split plan snapshot: fee and loan amounts, the payment schedule, whether a first payment
     * is required, the term in months and an optional color map keyed by status. All fields are
     * private and travel only through parcelling and equality.
     */
    class SplitPlan(
        private val constructorId: String,
        private val fee: FinancialAmount,
        private val loan: FinancialAmount,
        private val payments: List<Payment>,
        private val isFirstPayRequired: Boolean,
        private val termInMonths: Int,
        private val colorMap: Map<SplitStatus, Int>?,
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(constructorId)
            out.writeParcelable(fee, flags)
            out.writeParcelable(loan, flags)
            // Payments are prefixed by their count and written inline through
            // Payment.writeToParcel, so the reader calls Payment.CREATOR once per counted element.
            out.writeInt(payments.size)
            payments.forEach { it.writeToParcel(out, flags) }
            out.writeInt(if (isFirstPayRequired) 1 else 0)
            out.writeInt(termInMonths)
            // Color map layout: 0 for null, or else 1, the entry count, then the status name and
            // the int value for each entry. A map with one entry writes 1, 1, the name, the value.
            // An empty map writes 1, 0 and reads back as an empty map, not null.
            if (colorMap == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(colorMap.size)
                colorMap.forEach {
                    out.writeString(it.key.name)
                    out.writeInt(it.value)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SplitPlan) return false

            if (constructorId != other.constructorId) return false
            if (fee != other.fee) return false
            if (loan != other.loan) return false
            // The payment lists compare in order, with Payment.equals deciding each element.
            if (payments != other.payments) return false
            if (isFirstPayRequired != other.isFirstPayRequired) return false
            if (termInMonths != other.termInMonths) return false
            if (colorMap != other.colorMap) return false

            return true
        }

        override fun hashCode(): Int {
            var result = constructorId.hashCode()
            result = 31 * result + fee.hashCode()
            result = 31 * result + loan.hashCode()
            result = 31 * result + payments.hashCode()
            result = 31 * result + (if (isFirstPayRequired) 1 else 0)
            result = 31 * result + termInMonths.hashCode()
            result = 31 * result + (colorMap?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SplitPlan(constructorId=$constructorId, fee=$fee, loan=$loan, payments=$payments, " +
                    "isFirstPayRequired=$isFirstPayRequired, termInMonths=$termInMonths, colorMap=$colorMap)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SplitPlan> {
                // Reads in the write order. A payments count of 0 yields an empty list through the
                // empty range 1..0.
                override fun createFromParcel(parcel: Parcel): SplitPlan {
                    return SplitPlan(
                        constructorId = parcel.readString()!!,
                        fee = parcel.readParcelable(SplitPlan::class.java.classLoader)!!,
                        loan = parcel.readParcelable(SplitPlan::class.java.classLoader)!!,
                        payments = (1..parcel.readInt()).map {
                            Payment.CREATOR.createFromParcel(parcel)
                        },
                        isFirstPayRequired = parcel.readInt() != 0,
                        termInMonths = parcel.readInt(),
                        colorMap = if (parcel.readInt() == 0) {
                            null
                        } else {
                            (1..parcel.readInt()).associate {
                                SplitStatus.valueOf(parcel.readString()!!) to parcel.readInt()
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<SplitPlan?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One scheduled split payment: its status, amount and date.
     */
    class Payment(
        private val status: SplitStatus,
        private val amount: FinancialAmount,
        private val datetime: Date,
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(status.name)
            out.writeParcelable(amount, flags)
            // The Date goes through Java serialization, and the reader casts readSerializable back
            // to Date. Equality later compares the dates through Date.equals, which means by their
            // millisecond time.
            out.writeSerializable(datetime)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Payment) return false

            if (status != other.status) return false
            if (amount != other.amount) return false
            if (datetime != other.datetime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = status.hashCode()
            result = 31 * result + amount.hashCode()
            result = 31 * result + datetime.hashCode()
            return result
        }

        override fun toString(): String {
            return "Payment(status=$status, amount=$amount, datetime=$datetime)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Payment> {
                // Reads the status by enum name, then the amount (asserted non-null), then the
                // serialized date, matching the write order.
                override fun createFromParcel(parcel: Parcel): Payment {
                    return Payment(
                        status = SplitStatus.valueOf(parcel.readString()!!),
                        amount = parcel.readParcelable(Payment::class.java.classLoader)!!,
                        datetime = parcel.readSerializable() as Date,
                    )
                }

                override fun newArray(size: Int): Array<Payment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The card shown on the result. Inside this class, BankLogo and BankData are the nested types.
     * bankData defaults to BankData(), whose flags are all false, and the Success mapper relies on
     * this when it passes only the network and last digits.
     */
    class UserCard constructor(
        private val cardNetwork: CardNetwork,
        private val last4Digits: String,
        private val bankLogo: BankLogo? = null,
        private val bankData: BankData = BankData(),
    ) : Parcelable {
        /**
         * cardNetwork travels by enum name, last4Digits as a plain string, bankLogo behind a 0/1
         * flag, and bankData inline because it is never null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cardNetwork.name)
            out.writeString(last4Digits)
            if (bankLogo == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                bankLogo.writeToParcel(out, flags)
            }
            bankData.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserCard) return false

            if (cardNetwork != other.cardNetwork) return false
            if (last4Digits != other.last4Digits) return false
            if (bankLogo != other.bankLogo) return false
            if (bankData != other.bankData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cardNetwork.hashCode()
            result = 31 * result + last4Digits.hashCode()
            result = 31 * result + (bankLogo?.hashCode() ?: 0)
            result = 31 * result + bankData.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserCard(cardNetwork=$cardNetwork, last4Digits=$last4Digits, bankLogo=$bankLogo, bankData=$bankData)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UserCard> {
                // Mirrors writeToParcel: the network through CardNetwork.valueOf, the asserted
                // digits, the flag-guarded logo, then the five ints of bankData.
                override fun createFromParcel(parcel: Parcel): UserCard {
                    return UserCard(
                        cardNetwork = CardNetwork.valueOf(parcel.readString()!!),
                        last4Digits = parcel.readString()!!,
                        bankLogo = if (parcel.readInt() == 0) {
                            null
                        } else {
                            BankLogo.CREATOR.createFromParcel(parcel)
                        },
                        bankData = BankData.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<UserCard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * An SBP token: a required bilingual bank name and an optional logo. Both nested types are the
     * ones declared in this class.
     */
    class UserSbpToken(
        private val bankName: SbpBankName,
        private val bankLogo: BankLogo? = null,
    ) : Parcelable {
        /**
         * The bank name is written first with no flag, and the logo follows behind its presence
         * int.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            bankName.writeToParcel(out, flags)
            if (bankLogo == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                bankLogo.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserSbpToken) return false

            if (bankName != other.bankName) return false
            if (bankLogo != other.bankLogo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bankName.hashCode()
            result = 31 * result + (bankLogo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UserSbpToken(bankName=$bankName, bankLogo=$bankLogo)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UserSbpToken> {
                override fun createFromParcel(parcel: Parcel): UserSbpToken {
                    return UserSbpToken(
                        bankName = SbpBankName.CREATOR.createFromParcel(parcel),
                        bankLogo = if (parcel.readInt() == 0) {
                            null
                        } else {
                            BankLogo.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<UserSbpToken?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two optional logo strings. In the mappers below, each holds the light variant of the
     * matching source logo.
     */
    class BankLogo constructor(
        private val shortLogo: String?,
        private val circleLogo: String?,
    ) : Parcelable {
        /**
         * writeString handles null itself, so a logo with both fields null writes just two null
         * strings and reads back equal.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(shortLogo)
            out.writeString(circleLogo)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BankLogo) return false

            if (shortLogo != other.shortLogo) return false
            if (circleLogo != other.circleLogo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = shortLogo?.hashCode() ?: 0
            result = 31 * result + (circleLogo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BankLogo(shortLogo=$shortLogo, circleLogo=$circleLogo)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BankLogo> {
                override fun createFromParcel(parcel: Parcel): BankLogo {
                    return BankLogo(
                        shortLogo = parcel.readString(),
                        circleLogo = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<BankLogo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Five plain bank flags, all false by default. Each is written as one int.
     */
    class BankData(
        private val isYaBank: Boolean = false,
        private val isSplit: Boolean = false,
        private val isPlus: Boolean = false,
        private val isOwner: Boolean = false,
        private val isPro: Boolean = false
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isYaBank) 1 else 0)
            out.writeInt(if (isSplit) 1 else 0)
            out.writeInt(if (isPlus) 1 else 0)
            out.writeInt(if (isOwner) 1 else 0)
            out.writeInt(if (isPro) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BankData) return false

            if (isYaBank != other.isYaBank) return false
            if (isSplit != other.isSplit) return false
            if (isPlus != other.isPlus) return false
            if (isOwner != other.isOwner) return false
            if (isPro != other.isPro) return false

            return true
        }

        /**
         * Example: with all five flags true, the running value goes 1, 32, 993, 30784, 954305.
         * With only isPro true, the result is 1, since every earlier step stays 0.
         */
        override fun hashCode(): Int {
            var result = if (isYaBank) 1 else 0
            result = 31 * result + (if (isSplit) 1 else 0)
            result = 31 * result + (if (isPlus) 1 else 0)
            result = 31 * result + (if (isOwner) 1 else 0)
            result = 31 * result + (if (isPro) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "BankData(isYaBank=$isYaBank, isSplit=$isSplit, isPlus=$isPlus, isOwner=$isOwner, isPro=$isPro)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BankData> {
                // Any non-zero int reads as true. The five reads must stay in the write order:
                // isYaBank, isSplit, isPlus, isOwner, isPro.
                override fun createFromParcel(parcel: Parcel): BankData {
                    return BankData(
                        isYaBank = parcel.readInt() != 0,
                        isSplit = parcel.readInt() != 0,
                        isPlus = parcel.readInt() != 0,
                        isOwner = parcel.readInt() != 0,
                        isPro = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<BankData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The bank name in two languages, both required. The reader asserts each string is non-null.
     */
    class SbpBankName(
        private val en: String,
        private val ru: String,
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(en)
            out.writeString(ru)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SbpBankName) return false

            if (en != other.en) return false
            if (ru != other.ru) return false

            return true
        }

        override fun hashCode(): Int {
            var result = en.hashCode()
            result = 31 * result + ru.hashCode()
            return result
        }

        override fun toString(): String {
            return "SbpBankName(en=$en, ru=$ru)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SbpBankName> {
                // Reads en then ru, in the write order, each asserted non-null.
                override fun createFromParcel(parcel: Parcel): SbpBankName {
                    return SbpBankName(
                        en = parcel.readString()!!,
                        ru = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<SbpBankName?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Records which mapper produced the payload: the Success mapper sets only isPaymentFinished,
     * and the transaction mapper sets only isTransactionStateSuccess. Unlike most nested fields,
     * both are public.
     */
    class MetaInfo constructor(
        val isTransactionStateSuccess: Boolean = false,
        val isPaymentFinished: Boolean = false,
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isTransactionStateSuccess) 1 else 0)
            out.writeInt(if (isPaymentFinished) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MetaInfo) return false

            if (isTransactionStateSuccess != other.isTransactionStateSuccess) return false
            if (isPaymentFinished != other.isPaymentFinished) return false

            return true
        }

        /**
         * Example: (true, false) hashes to 31 and (false, true) hashes to 1, so swapping the two
         * flags changes the hash.
         */
        override fun hashCode(): Int {
            var result = if (isTransactionStateSuccess) 1 else 0
            result = 31 * result + (if (isPaymentFinished) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "MetaInfo(isTransactionStateSuccess=$isTransactionStateSuccess, isPaymentFinished=$isPaymentFinished)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MetaInfo> {
                override fun createFromParcel(parcel: Parcel): MetaInfo {
                    return MetaInfo(
                        isTransactionStateSuccess = parcel.readInt() != 0,
                        isPaymentFinished = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<MetaInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentResultSuccessData> {
            // Rebuilds the payload by reading in the order writeToParcel used. Named arguments are
            // evaluated top to bottom, so their order here is the read order. The app's class
            // loader is passed to readParcelable so that the classes of orderId, splitDiscount and
            // metadata can be resolved. orderId, the currency name and merchantName are asserted
            // non-null.
            override fun createFromParcel(parcel: Parcel): PaymentResultSuccessData {
                return PaymentResultSuccessData(
                    orderId = parcel.readParcelable(PaymentResultSuccessData::class.java.classLoader)!!,
                    currencyCode = CurrencyCode.valueOf(parcel.readString()!!),
                    merchantName = parcel.readString()!!,
                    cart = Cart.CREATOR.createFromParcel(parcel),
                    isPrepayment = parcel.readInt() != 0,
                    cashback = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Cashback.CREATOR.createFromParcel(parcel)
                    },
                    splitDiscount = parcel.readParcelable(PaymentResultSuccessData::class.java.classLoader),
                    splitPlan = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SplitPlan.CREATOR.createFromParcel(parcel)
                    },
                    isToggleEnable = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // This is the second int of a present flag: non-zero reads as true, and 0
                        // as false.
                        parcel.readInt() != 0
                    },
                    userCard = if (parcel.readInt() == 0) {
                        null
                    } else {
                        UserCard.CREATOR.createFromParcel(parcel)
                    },
                    userSbpToken = if (parcel.readInt() == 0) {
                        null
                    } else {
                        UserSbpToken.CREATOR.createFromParcel(parcel)
                    },
                    metaInfo = MetaInfo.CREATOR.createFromParcel(parcel),
                    metadata = parcel.readParcelable(PaymentResultSuccessData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<PaymentResultSuccessData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Maps a payment-details success response. Only orderId, currency, merchant, cart, the prepayment
 * flag, the payment method and metadata are used. metaInfo marks the payment as finished and
 * leaves isTransactionStateSuccess false. methodType picks the branch: "CARD" may yield a
 * UserCard, "SBP" a UserSbpToken, and any other value neither.
 */
internal fun SuccessPaymentDetailsResponse.Success.toPaymentResultSuccessData() =
    PaymentResultSuccessData(
        orderId = orderId,
        currencyCode = currencyCode,
        merchantName = merchantName,
        cart = PaymentResultSuccessData.Cart(
            items = cart.items.toCartItems(),
            discounts = cart.discounts?.toCartDiscounts(),
            total = cart.total,
        ),
        isPrepayment = isPrepayment,
        userCard = paymentMethod
            ?.takeIf { it.methodType == "CARD" }
            ?.let { paymentMethod ->
                val cardNetwork = paymentMethod.cardNetwork ?: return@let null
                // A missing card network or missing last four digits drops the card entirely,
                // because the let returns null instead of building a partial card.
                val last4 = paymentMethod.cardLast4 ?: return@let null

                // Only the network and last digits are known here, so bankLogo stays null and
                // bankData takes its all-false default.
                PaymentResultSuccessData.UserCard(
                    cardNetwork = CardNetwork.fromString(cardNetwork),
                    last4Digits = last4,
                )
            },
        userSbpToken = paymentMethod
            ?.takeIf { it.methodType == "SBP" }
            ?.let {
                // The SBP branch uses a fixed pair of bank names and no logo. Nothing from the
                // response's payment method is read here except its type.
                PaymentResultSuccessData.UserSbpToken(
                    bankName = PaymentResultSuccessData.SbpBankName("SBP", "СБП"),
                )
            },
        metaInfo = PaymentResultSuccessData.MetaInfo(
            isPaymentFinished = true
        ),
        metadata = metadata
    )

/**
 * Builds success data from transaction data. A safe cast on userPaymentMethod means at most one of
 * userCard and userSbpToken is set. The Plus subscription info is always built with null hasPlus
 * and trialAccepted.
 */
internal fun TransactionState.TransactionData.toPaymentResultSuccessData() =
    PaymentResultSuccessData(
        orderId = orderId,
        currencyCode = currencyCode,
        merchantName = merchantData.name.value,
        cart = PaymentResultSuccessData.Cart(
            items = cart.items.toCartItems(),
            discounts = cart.discounts?.toCartDiscounts(),
            total = cart.total
        ),
        isPrepayment = isPrepayment,
        splitDiscount = splitDiscount?.extractRawDiscountSum(),
        cashback = PaymentResultSuccessData.Cashback(
            amount = cashback?.cashback?.amount,
            isPlusUser = PaymentResultSuccessData.PlusUserSubscribeInfo(
                hasPlus = null,
                trialAccepted = null
            )
        ),
        splitPlan = splitPlan?.let { plan ->
            PaymentResultSuccessData.SplitPlan(
                constructorId = plan.constructorId.value,
                fee = plan.fee,
                loan = plan.loan,
                payments = plan.payments.toSplitPayments(),
                isFirstPayRequired = plan.isFirstPayRequired,
                termInMonths = plan.termInMonths,
                colorMap = plan.paletteOverlay?.colorMap
            )
        },
        isToggleEnable = isToggleEnable,
        userCard = (userPaymentMethod as? UserCard)?.let {
            // In this top-level function, UserCard in the cast is the imported model, while the
            // value built here is the nested type. The logo and bank flags are converted by the
            // private helpers below.
            PaymentResultSuccessData.UserCard(
                cardNetwork = it.cardNetwork,
                last4Digits = it.last4Digits,
                bankLogo = it.bankLogo?.toBankLogo(),
                bankData = it.yaBankData.toBankData(),
            )
        },
        userSbpToken = (userPaymentMethod as? UserSbpToken)?.let {
            // Copies both language names from the token and converts its optional logo the same
            // way as for cards.
            PaymentResultSuccessData.UserSbpToken(
                bankName = PaymentResultSuccessData.SbpBankName(
                    it.bankName.en,
                    it.bankName.ru
                ),
                bankLogo = it.bankLogo?.toBankLogo(),
            )
        },
        metaInfo = PaymentResultSuccessData.MetaInfo(
            isTransactionStateSuccess = true
        ),
        metadata = metadata,
    )

/**
 * Here CartItem is the imported renderdetails model. Each item maps one to one, in list order,
 * with count taken from quantity.count.
 */
private fun List<CartItem>.toCartItems() =
    map { item ->
        PaymentResultSuccessData.CartItem(
            title = item.title,
            productId = item.productId,
            total = item.total,
            count = item.quantity.count,
        )
    }

/**
 * Keeps only each discount's amount and drops every other field of the discount. An empty list
 * stays empty.
 */
private fun List<Discount>.toCartDiscounts() = map { it.amount }

/**
 * Copies status, amount and datetime one to one, keeping the schedule order.
 */
private fun List<SplitPayment>.toSplitPayments() =
    map { payment ->
        PaymentResultSuccessData.Payment(
            status = payment.status,
            amount = payment.amount,
            datetime = payment.datetime
        )
    }

/**
 * The receiver is the imported cards BankLogo. For the short and circle logos, only the light
 * variant is kept, and a missing logo gives null for that field.
 */
private fun BankLogo.toBankLogo(): PaymentResultSuccessData.BankLogo {
    return PaymentResultSuccessData.BankLogo(
        shortLogo = this.shortLogo?.light,
        circleLogo = this.circleLogo?.light,
    )
}

/**
 * Copies the five flags from YaBankData unchanged into the nested Parcelable form.
 */
private fun YaBankData.toBankData(): PaymentResultSuccessData.BankData {
    return PaymentResultSuccessData.BankData(
        isYaBank = this.isYaBank,
        isSplit = isSplit,
        isPlus = isPlus,
        isOwner = isOwner,
        isPro = isPro,
    )
}
