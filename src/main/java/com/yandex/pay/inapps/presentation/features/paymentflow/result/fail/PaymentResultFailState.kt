/*
 * Holds the UI state of the payment-failure screen: which content and accessory to show, optional
 * string and drawable resource ids, and the session id. DEFAULT_STATE is the starting point, in a
 * loading state with no texts, no image and an empty session id.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.fail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class PaymentResultFailState(
    val contentState: ContentState,
    val accessoryState: AccessoryState,
    @StringRes val titleTextId: Int?,
    @StringRes val subtitleTextId: Int?,
    @DrawableRes val imageId: Int?,
    val sessionId: String,
) {

    enum class ContentState {
        ERROR,
        REPEAT_PAYMENT_ERROR,
        ERROR_LOADING,
    }

    enum class AccessoryState {
        LOADING,
        CONTENT,
    }

    companion object {

        val DEFAULT_STATE = PaymentResultFailState(
            contentState = ContentState.ERROR_LOADING,
            accessoryState = AccessoryState.LOADING,
            titleTextId = null,
            subtitleTextId = null,
            imageId = null,
            sessionId = ""
        )
    }
}
