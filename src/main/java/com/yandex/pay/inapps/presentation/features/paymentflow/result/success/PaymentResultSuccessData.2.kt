package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.base.core.models.cards.CardNetwork
import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.base.core.models.cards.YaBankData
import com.yandex.pay.inapps.base.core.models.renderdetails.CartItem
import com.yandex.pay.inapps.base.core.models.renderdetails.Discount
import com.yandex.pay.inapps.domain.usecases.paymentdetails.SuccessPaymentDetailsResponse
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.feature.splitview.model.SplitPayment

/**
 * Builds success data from a payment-details response. Only method types "CARD" and "SBP" yield a
 * payment method, so any other type leaves both userCard and userSbpToken null.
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
                // A card needs both its network and last four digits. If either is null, userCard
                // is null rather than partly filled.
                val last4 = paymentMethod.cardLast4 ?: return@let null

                PaymentResultSuccessData.UserCard(
                    cardNetwork = CardNetwork.fromString(cardNetwork),
                    last4Digits = last4,
                )
            },
        userSbpToken = paymentMethod
            ?.takeIf { it.methodType == "SBP" }
            ?.let {
                // Only the method type is read here, so the bank name is a fixed English/Russian
                // pair and no bank logo is set.
                PaymentResultSuccessData.UserSbpToken(
                    bankName = PaymentResultSuccessData.SbpBankName("SBP", "СБП"),
                )
            },
        metaInfo = PaymentResultSuccessData.MetaInfo(
            isFromPaymentMethod = true
        ),
        metadata = metadata
    )

/**
 * Builds success data from transaction data. A safe cast on userPaymentMethod means at most one of
 * userCard and userSbpToken is set. plusUserSubscribeInfo is always built with null amount and
 * title.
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
            plusUserSubscribeInfo = PaymentResultSuccessData.PlusUserSubscribeInfo(
                amount = null,
                title = null
            )
        ),
        splitPlan = splitPlan?.let { plan ->
            PaymentResultSuccessData.SplitPlan(
                constructorId = plan.constructorId,
                fee = plan.fee,
                loan = plan.loan,
                payments = plan.payments.toSplitPayments(),
                isFirstPayRequired = plan.isFirstPayRequired,
                termInMonths = plan.termInMonths,
                colorMap = plan.paletteOverlay?.colorMap
            )
        },
        toggleEnable = isToggleEnable,
        userCard = (userPaymentMethod as? UserCard)?.let {
            // Unlike the payment-details path, this path carries the bank logo and bank flags.
            PaymentResultSuccessData.UserCard(
                cardNetwork = it.cardNetwork,
                last4Digits = it.last4Digits,
                bankLogo = it.bankLogo?.toBankLogo(),
                yaBankData = it.yaBankData.toYaBankData(),
            )
        },
        userSbpToken = (userPaymentMethod as? UserSbpToken)?.let {
            PaymentResultSuccessData.UserSbpToken(
                bankName = PaymentResultSuccessData.SbpBankName(
                    it.bankName.en,
                    it.bankName.ru
                ),
                bankLogo = it.bankLogo?.toBankLogo(),
            )
        },
        metaInfo = PaymentResultSuccessData.MetaInfo(
            isFromTransactionData = true
        ),
        metadata = metadata,
    )

/**
 * Quantity is flattened to its count; item order is kept.
 */
private fun List<CartItem>.toCartItems() =
    map { item ->
        PaymentResultSuccessData.CartItem(
            title = item.title,
            productId = item.productId,
            total = item.total,
            quantity = item.quantity.count,
        )
    }

/**
 * Only each discount's amount is kept, in the same order.
 */
private fun List<Discount>.toCartDiscounts() = map { it.amount }

private fun List<SplitPayment>.toSplitPayments() =
    map { payment ->
        PaymentResultSuccessData.Payment(
            status = payment.status,
            amount = payment.amount,
            datetime = payment.datetime
        )
    }

/**
 * Only the light variant of each logo is kept, and a missing logo gives null.
 */
private fun BankLogo.toBankLogo(): PaymentResultSuccessData.BankLogo {
    return PaymentResultSuccessData.BankLogo(
        shortLogo = this.shortLogo?.light,
        circleLogo = this.circleLogo?.light,
    )
}

private fun YaBankData.toYaBankData(): PaymentResultSuccessData.BankData {
    return PaymentResultSuccessData.BankData(
        isYaBank = this.isYaBank,
        isSplit = isSplit,
        isPlus = isPlus,
        isOwner = isOwner,
        isPro = isPro,
    )
}
