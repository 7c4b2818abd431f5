/*
 * Holds a transaction's start inputs as one sealed type with two shapes. V1 requires an OAuth
 * token and reports no anonymous flag. V2 allows a null token and adds the payment method type and
 * the shown discounts. The base declares every shared field abstract, so code holding
 * TransactionParams reads them without casting. The V2-only data is read through paymentMethodType
 * and displayedDiscounts, which return null for V1.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.models

import com.yandex.pay.inapps.base.core.models.split.SplitPlanConstructor
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.network.models.order.CheckoutOrderId
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType

/**
 * What a transaction is started with: V1 for a signed-in payer (token required; the session binding
 * has named the payment method), V2 for an anonymous payment, which names its method itself.
 */
internal sealed class TransactionParams(
    val paymentMethodId: Id,
) {
    /**
     * Each subclass overrides these in its constructor, so both shapes must supply every field,
     * even where a value is null.
     */
    abstract val checkoutOrderId: CheckoutOrderId
    abstract val browserData: BrowserData
    abstract val verificationResult: String
    abstract val splitPlanConstructor: SplitPlanConstructor?
    abstract val isCredlim: Boolean
    abstract val creditLengthInMonths: Int?
    abstract val plusTrial: Boolean?
    abstract val isPrepayment: Boolean
    abstract val billingEmail: String?
    abstract val isIFrameless: Boolean
    abstract val isNewCardPayment: Boolean
    /**
     * Nullable in the base only so V2 can omit it; V1 narrows its override to non-null.
     */
    abstract val oAuthToken: OAuthToken?
    abstract val isAnonymousPayments: Boolean?

    fun paymentMethodType(): String? = (this as? V2)?.paymentMethodType?.name

    /**
     * Null both for V1 and for a V2 built with null discounts, so this value alone cannot tell
     * those cases apart.
     */
    fun displayedDiscounts(): List<String>? = (this as? V2)?.displayedDiscounts

    /**
     * The saved card or SBP token paid with; null ids mean a new one.
     */
    sealed class Id {
        data class Card(val cardId: CardId?) : Id()

        data class Sbp(val userSbpTokenId: String?) : Id()
    }

    class V1(
        override val checkoutOrderId: CheckoutOrderId,
        paymentMethodId: Id,
        override val browserData: BrowserData,
        override val verificationResult: String,
        override val splitPlanConstructor: SplitPlanConstructor?,
        override val isCredlim: Boolean,
        override val creditLengthInMonths: Int?,
        override val plusTrial: Boolean?,
        override val isPrepayment: Boolean,
        override val billingEmail: String?,
        override val isIFrameless: Boolean,
        override val isNewCardPayment: Boolean,
        override val oAuthToken: OAuthToken,
    ) : TransactionParams(paymentMethodId) {
        /**
         * Null rather than false, so a V1 is distinguishable from a V2 that passes false.
         */
        override val isAnonymousPayments: Boolean? get() = null
    }

    class V2(
        override val checkoutOrderId: CheckoutOrderId,
        paymentMethodId: Id,
        override val browserData: BrowserData,
        override val verificationResult: String,
        override val splitPlanConstructor: SplitPlanConstructor?,
        override val isCredlim: Boolean,
        override val creditLengthInMonths: Int?,
        override val plusTrial: Boolean?,
        override val isPrepayment: Boolean,
        override val billingEmail: String?,
        override val isIFrameless: Boolean,
        override val isNewCardPayment: Boolean,
        override val oAuthToken: OAuthToken?,
        override val isAnonymousPayments: Boolean,
        val paymentMethodType: PaymentMethodType,
        val displayedDiscounts: List<String>?,
    ) : TransactionParams(paymentMethodId)
}
