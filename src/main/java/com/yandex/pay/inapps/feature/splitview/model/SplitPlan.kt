/*
 * Models a split plan with its fee, loan, payments, first-pay requirement, term and optional
 * palette overlay, and makes it an animated list item with a random uuid.
 */
package com.yandex.pay.inapps.feature.splitview.model

import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.feature.splitview.anim.AnimatedItemState
import java.util.UUID

/**
 * Because uuid is set in the class body, every construction, copy() included, draws a new random
 * value, so a copied plan does not keep the original's identity.
 */
internal data class SplitPlan(
    val constructorId: ConstructorId,
    val fee: FinancialAmount,
    val loan: FinancialAmount,
    val payments: List<SplitPayment>,
    val isFirstPayRequired: Boolean,
    val paletteOverlay: PlanColorsPalette?,
    val termInMonths: Int,
    private val promoId: String?,
) : AnimatedItemState {
    // Identity for list animations; not part of equality.
    override val uuid: String = UUID.randomUUID().toString()
}
