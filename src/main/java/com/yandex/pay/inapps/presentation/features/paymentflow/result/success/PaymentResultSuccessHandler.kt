package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

import com.yandex.pay.inapps.base.api.extensions.currentPayLocale
import com.yandex.pay.inapps.base.core.models.user.UserDetails
import com.yandex.pay.inapps.base.utils.code
import com.yandex.pay.inapps.core.widgets.AvatarStateView

/**
 * Builds the success screen's content from the payment result and the signed-in user.
 */
internal object PaymentResultSuccessHandler {

    /**
     * The title is the paid total in the order's currency and the pay locale. The avatar is shown
     * only for a signed-in user (details present).
     */
    fun prepareContentReducer(
        data: PaymentResultSuccessData,
        model: PaymentResultSuccessViewModel,
        details: UserDetails?,
    ): PaymentResultSuccessState = model.store.stateFlow.value.copy(
        textTitleAmount = data.cart.total.toFormatted(
            localeTag = currentPayLocale().code.code,
            currencyCode = data.currencyCode.name,
        ),
        avatarState = details?.let {
            AvatarStateView(
                avatar = it.avatar?.image,
                userName = it.name,
                isPlusovikCircleEnabled = false,
                isEnabled = true,
            )
        },
    )
}
