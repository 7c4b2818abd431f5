/*
 * Holds the amount title text and optional avatar for the payment success screen; default() gives
 * an empty title and no avatar.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

import com.yandex.pay.inapps.core.widgets.AvatarStateView

internal data class PaymentResultSuccessState(
    val textTitleAmount: String,
    val avatarState: AvatarStateView?,
) {

    companion object {
        fun default() =
            PaymentResultSuccessState(
                textTitleAmount = "",
                avatarState = null
            )
    }
}
